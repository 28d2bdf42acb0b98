/*
 * Models the AES screen as a closed set of states, mostly one in-progress, success and failure
 * singleton per operation. The five in-progress objects also implement LastAPICallState, so
 * NoInternetConnection can record which call was running.
 */
package com.telrofen.welcome_sdk.ui.aes

/**
 * All possible states of the AES screen.
 */
internal sealed class AESScreenState {
    /**
     * Implementing LastAPICallState lets this state be stored in NoInternetConnection.
     */
    object FetchingSignedDocuments : AESScreenState(), LastAPICallState

    object SignedDocumentsFetched : AESScreenState()

    object FetchingSignedDocumentsFailed : AESScreenState()

    object FetchingUnsignedDocuments : AESScreenState(), LastAPICallState

    object UnsignedDocumentsFetched : AESScreenState()

    object FetchingUnsignedDocumentsFailed : AESScreenState()

    object UploadingDocument : AESScreenState(), LastAPICallState

    object UploadingSuccess : AESScreenState()

    object UploadingFailed : AESScreenState()

    object GeneratingUploadLink : AESScreenState(), LastAPICallState

    object GeneratingUploadLinkSuccess : AESScreenState()

    object GeneratingUploadLinkFailed : AESScreenState()

    object SigningDocument : AESScreenState(), LastAPICallState

    object SigningSuccess : AESScreenState()

    object SigningFailed : AESScreenState()

    object EmptyState : AESScreenState()
    object UploadDocument : AESScreenState()
    /**
     * Being a class rather than an object lets each instance hold the interrupted call. For
     * example, NoInternetConnection(UploadingDocument) compiles, but a success or failure object
     * does not fit here.
     */
    class NoInternetConnection(val lastAPICall: LastAPICallState) : AESScreenState()
}
