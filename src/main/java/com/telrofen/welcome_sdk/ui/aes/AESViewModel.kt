/*
 * Drives the AES screen: an optional PDF upload to a pre-signed URL, fetching the unsigned
 * documents, signing them one at a time, and optionally fetching the signed copies, before handing
 * an AESResult to the caller. All progress lives in one MutableStateFlow of AESUiState, and its
 * aesScreenState steps the UI through the flow. Each public handler updates that state and usually
 * starts a network call. Remote calls go through startNetworkCall, which collects a
 * NetworkCallState flow on the IO dispatcher. It sends success payloads to handleResponseData on
 * Main, or to a per-call callback for signing. onViewCreated must run first, because it stores the
 * onResult callback and the upload and download flags that later steps read.
 */
package com.telrofen.welcome_sdk.ui.aes

import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.guard.runtime.StringDecoder
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.local.OnboardingLocalDataSource
import com.telrofen.welcome_sdk.data.remote.CoroutinesRemoteDataSource
import com.telrofen.welcome_sdk.data.remote.NetworkCallState
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocumentUploadUrl
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocuments
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignDocument
import com.telrofen.welcome_sdk.results.AESResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseViewModel
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class AESViewModel(
) : BaseViewModel() {

    /**
     * Used by uploadPDF for the PUT upload; the other requests go through
     * CoroutinesRemoteDataSource.
     */
    val okHttpClient = OkHttpClient()

    /**
     * Single source of truth for the screen; every handler changes it through update, which
     * applies each copy atomically against the latest value.
     */
    private val mutableUiState = MutableStateFlow(AESUiState())

    /**
     * Read-only view of the same flow for observers; methods in this class also read uiState.value
     * to choose the next step.
     */
    val uiState: StateFlow<AESUiState> = mutableUiState

    /**
     * The screen's state, given again on every change of [uiState] (the upload step shows the file
     * picked since).
     */
    val screenState: Flow<AESScreenState> = mutableUiState.map { it.aesScreenState }

    /**
     * Set by onViewCreated; until then it is a no-op, so any result produced earlier is dropped.
     */
    var onResult: (AESResult) -> Unit = {}
        private set

    // The session token each request sends, resolved through OnboardingLocalDataSource's id-based dispatcher.
    private fun sessionToken() = OnboardingLocalDataSource.readValueBridge(
        arrayOfNulls<Any>(0), -1425087823, 1425087823, System.currentTimeMillis().toInt()
    ) as String

    // Suspend block that requests the signed documents from the remote data source.
    fun getSignedDocuments() = suspend {
        CoroutinesRemoteDataSource.getSignedDocuments(
            // String argument for the request, read from the local onboarding data source.
            sessionToken()
        )
    }

    /**
     * These getters return a suspend block instead of running the call, so startNetworkCall can
     * launch it in viewModelScope; the session token is read only when the block runs.
     */
    internal fun getUnsignedDocuments() = suspend {
        CoroutinesRemoteDataSource.getUnsignedDocuments(sessionToken())
    }

    internal fun getUploadUrl() = suspend {
        CoroutinesRemoteDataSource.getUploadUrl(sessionToken())
    }

    // Posts the signing request for the document [payload] names, with the session token.
    internal fun signDocument(payload: String?) = suspend {
        // putOpt skips a null value, so a null payload leaves its key out of the JSON body.
        val jsonSignDocument = JSONObject()
        jsonSignDocument.putOpt(hiddenString("", 20287), payload)
        jsonSignDocument.putOpt(hiddenString("", 4547), true)
        val body = jsonSignDocument.toString().toRequestBody(hiddenString("", 17789).toMediaType())
        CoroutinesRemoteDataSource.signDocument(sessionToken(), body)
    }

    /**
     * In upload mode the flow waits on the upload screen for a picked PDF; otherwise fetching
     * unsigned documents starts at once.
     */
    fun onViewCreated(uploadDocument: Boolean, downloadDocument: Boolean, onResult: (AESResult) -> Unit) {
        this.onResult = onResult
        mutableUiState.update { it.copy(uploadDocument = uploadDocument, downloadDocument = downloadDocument) }
        if (uploadDocument) {
            updateScreenState(AESScreenState.UploadDocument)
        } else {
            startDownloadingDocuments()
        }
    }

    fun updateScreenState(state: AESScreenState) {
        mutableUiState.update { it.copy(aesScreenState = state) }
    }

    fun onTermsAndConditionsIsChecked(isChecked: Boolean) {
        mutableUiState.update { it.copy(termsAndConditionsChecked = isChecked) }
    }

    fun onSignGenerateCertificateIsChecked(isChecked: Boolean) {
        mutableUiState.update { it.copy(generateCertificateChecked = isChecked) }
    }

    fun onSignLegalBindingIsChecked(isChecked: Boolean) {
        mutableUiState.update { it.copy(legalBindingChecked = isChecked) }
    }

    fun onPDFSelected(uri: Uri) {
        mutableUiState.update { it.copy(pdfToUpload = uri) }
    }

    fun onRemovePDFClicked() {
        // Uri.EMPTY, not null, marks that no PDF is chosen.
        mutableUiState.update { it.copy(pdfToUpload = Uri.EMPTY) }
    }

    fun onAESUploadContinueBtnClicked() {
        // GeneratingUploadLink also tells onNetworkCallState which failure state and which retry
        // apply to this call.
        updateScreenState(AESScreenState.GeneratingUploadLink)
        startNetworkCall(getUploadUrl())
    }

    fun onUploadRequestBodyBuilt(body: RequestBody) {
        mutableUiState.update { it.copy(requestBody = body, aesScreenState = AESScreenState.UploadingDocument) }
        // Needs the uploadUrl from a successful upload-URL call; without it the state stays
        // UploadingDocument and nothing is sent.
        val url = uiState.value.uploadUrl ?: return
        viewModelScope.launch(Dispatchers.IO) { uploadPDF(url, body) }
    }

    fun startDownloadingDocuments() {
        updateScreenState(AESScreenState.FetchingUnsignedDocuments)
        startNetworkCall(getUnsignedDocuments())
    }

    private fun startFetchingSignedDocuments() {
        updateScreenState(AESScreenState.FetchingSignedDocuments)
        startNetworkCall(getSignedDocuments())
    }

    fun onContinueButtonClicked() {
        signDocuments()
    }

    fun onContinueAndFinishButtonClicked() {
        // Manual finish for the download path, since showSigningSuccess sends no result when
        // downloadDocument is set.
        onResult(AESResult(ResultCode.SUCCESS, true))
    }

    /**
     * Runs again the call that the lost connection stopped.
     */
    fun retryLastNetworkCall() {
        // Only a NoInternetConnection state holds a lastAPICall; any other state, or a call not
        // listed here, makes this a no-op.
        when ((uiState.value.aesScreenState as? AESScreenState.NoInternetConnection)?.lastAPICall) {
            AESScreenState.FetchingUnsignedDocuments -> startDownloadingDocuments()
            AESScreenState.FetchingSignedDocuments -> startFetchingSignedDocuments()
            AESScreenState.GeneratingUploadLink -> onAESUploadContinueBtnClicked()
            AESScreenState.SigningDocument -> signDocuments()
            else -> Unit
        }
    }

    // Signs the documents one by one, the first one not signed yet first.
    private fun signDocuments() {
        // A value of -1 means every document is signed or the list is empty, and that case reports
        // ERROR after the usual delay. Example: for documents [signed, unsigned, unsigned] the
        // index is 1.
        val index = uiState.value.pdfDocuments.indexOfFirst { !it.signed }
        if (index == -1) {
            viewModelScope.launch { invokeWithDelay(onResult, AESResult(ResultCode.ERROR, false)) }
            return
        }
        updateScreenState(AESScreenState.SigningDocument)
        // The callback runs after the signing call succeeds, still on the IO coroutine. It marks
        // only this index as signed, then signs the next unsigned document by recursion, fetches
        // signed copies if downloadDocument is set, or shows success. Continuing the example,
        // index 2 is signed next, and then the downloadDocument branch decides.
        startNetworkCall(signDocument(uiState.value.pdfDocuments[index].document.documentRef)) {
            mutableUiState.update { state ->
                state.copy(pdfDocuments = state.pdfDocuments.mapIndexed { position, document ->
                    if (position == index) document.copy(signed = true) else document
                })
            }
            when {
                uiState.value.pdfDocuments.any { !it.signed } -> signDocuments()
                uiState.value.downloadDocument -> startFetchingSignedDocuments()
                else -> showSigningSuccess()
            }
        }
    }

    private fun showSigningSuccess() {
        updateScreenState(AESScreenState.SigningSuccess)
        // When downloadDocument is set, no result is sent here, and SigningSuccess stays until
        // onContinueAndFinishButtonClicked.
        if (!uiState.value.downloadDocument) {
            viewModelScope.launch { invokeWithDelay(onResult, AESResult(ResultCode.SUCCESS, true)) }
        }
    }

    /**
     * Handles every payload except signing responses, on Main. Both document lists arrive as
     * ResponseDocuments, so the current screen state tells the signed list from the unsigned one.
     */
    fun handleResponseData(data: Any?) {
        when (data) {
            is ResponseDocuments -> when {
                // This is checked before emptiness, so an empty signed list still ends in
                // SigningSuccess.
                uiState.value.aesScreenState == AESScreenState.FetchingSignedDocuments -> {
                    mutableUiState.update { state ->
                        state.copy(
                            pdfDocuments = data.documents.map { DocumentState(it, signed = true) },
                            aesScreenState = AESScreenState.SignedDocumentsFetched
                        )
                    }
                    showSigningSuccess()
                }

                // No unsigned documents means there is nothing to sign: the screen shows
                // EmptyState, then ERROR is sent after the delay.
                data.documents.isEmpty() -> {
                    updateScreenState(AESScreenState.EmptyState)
                    viewModelScope.launch { invokeWithDelay(onResult, AESResult(ResultCode.ERROR, false)) }
                }

                else -> mutableUiState.update { state ->
                    state.copy(
                        pdfDocuments = data.documents.map { DocumentState(it) },
                        aesScreenState = AESScreenState.UnsignedDocumentsFetched
                    )
                }
            }

            is ResponseDocumentUploadUrl -> mutableUiState.update {
                // A fresh upload URL clears any earlier requestBody, so a new body is built for
                // this URL.
                it.copy(
                    uploadUrl = data.getPreSignedUrl(),
                    requestBody = null,
                    aesScreenState = AESScreenState.GeneratingUploadLinkSuccess
                )
            }
        }
    }

    /**
     * Waits a moment so the screen's outcome shows, then hands [result] to [onResult] on the main thread.
     */
    suspend fun invokeWithDelay(onResult: (AESResult) -> Unit, result: AESResult) {
        delay(RESULT_DELAY_MILLIS)
        // The delay runs on the caller's dispatcher, which is IO for network results, so the
        // switch to Main keeps the callback on the UI thread.
        withContext(Dispatchers.Main) { onResult(result) }
    }

    @VisibleForTesting
    internal fun <T> startNetworkCall(
        networkCall: suspend () -> Flow<NetworkCallState<T>>,
        onSuccess: (ResponseSignDocument) -> Unit = {}
    ) {
        // The flow is collected to completion, and each emitted state is handled in order within
        // this coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            networkCall().collect { value -> onNetworkCallState(value, onSuccess) }
        }
    }

    private suspend fun onNetworkCallState(value: NetworkCallState<*>, onSuccess: (ResponseSignDocument) -> Unit) {
        when (value) {
            NetworkCallState.Loading -> Unit

            is NetworkCallState.Success<*> -> {
                val data = value.getData()
                // Only a ResponseSignDocument goes to onSuccess, still on IO. Any other payload,
                // including null, goes to handleResponseData, which ignores types it does not
                // match.
                if (data !is ResponseSignDocument) {
                    withContext(Dispatchers.Main) { handleResponseData(data) }
                    return
                }
                onSuccess(data)
            }

            is NetworkCallState.Error -> {
                val currentScreenState = uiState.value.aesScreenState
                // Only the calls that can run again show the offline state
                if (value.getException().isNoConnectivityException() && currentScreenState is LastAPICallState) {
                    updateScreenState(AESScreenState.NoInternetConnection(currentScreenState))
                    return
                }
                // Any state not listed, such as FetchingSignedDocuments after a non-connectivity
                // error, falls back to EmptyState.
                updateScreenState(
                    when (currentScreenState) {
                        AESScreenState.SigningDocument -> AESScreenState.SigningFailed
                        AESScreenState.FetchingUnsignedDocuments -> AESScreenState.FetchingUnsignedDocumentsFailed
                        AESScreenState.GeneratingUploadLink -> AESScreenState.GeneratingUploadLinkFailed
                        else -> AESScreenState.EmptyState
                    }
                )
                // Every failure that is not offline ends the flow with ERROR after the delay; the
                // offline branch above has already returned and waits for retryLastNetworkCall.
                invokeWithDelay(onResult, AESResult(ResultCode.ERROR, false))
            }
        }
    }

    private suspend fun uploadPDF(url: String, body: RequestBody) {
        // maxTries counts timeouts, and exponentialBackOff doubles maxTries-1 times on top of its
        // previous value. The first timeout waits 1 s and the second waits 2 s. The third sets the
        // value to 8 but skips the wait, and the loop ends in UploadingFailed.
        var maxTries = 0
        var exponentialBackOff = 1

        // Retries only on timeouts, at most three times
        while (maxTries < 3) {
            runCatching {
                val request = Request.Builder()
                    .url(url)
                    .put(body)
                    .build()

                // The return statements inside use and runCatching leave uploadPDF, because both
                // functions are inline, and use closes the response either way. A response that is
                // not successful is not retried.
                FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request)).use {
                    if (!it.isSuccessful) {
                        updateScreenState(AESScreenState.UploadingFailed)
                        Timber.e("${hiddenString("", true)}${it.message}")
                        return
                    }
                    updateScreenState(AESScreenState.UploadingSuccess)
                    // A successful upload continues into the same unsigned-documents fetch that
                    // download-only mode starts with.
                    startDownloadingDocuments()
                    return
                }
            }.onFailure { e ->
                if (e is SocketTimeoutException) {
                    Timber.e(e, hiddenString("", true) + maxTries)
                    maxTries++
                    for (i in 1 until maxTries) {
                        exponentialBackOff = exponentialBackOff shl 1
                    }
                    if (maxTries < 3) delay(exponentialBackOff * 1000L)
                } else {
                    // Any exception other than a timeout fails the upload at once, with no retry.
                    updateScreenState(AESScreenState.UploadingFailed)
                    Timber.e(e, hiddenString("", false))
                    return
                }
            }
        }
        // Reached only after three timeouts.
        updateScreenState(AESScreenState.UploadingFailed)
    }

    companion object {
        private const val RESULT_DELAY_MILLIS = 2000L

        /**
         * Scoped to owner, so the same owner gets the same instance back.
         */
        fun get(owner: ViewModelStoreOwner): AESViewModel = ViewModelProvider(owner)[AESViewModel::class.java]

        // Hands the literal's arguments to the hidden-string runtime, which gives the string back.
        private fun hiddenString(vararg arguments: Any?): String = String(StringDecoder.decode(*arguments)).intern()
    }
}
