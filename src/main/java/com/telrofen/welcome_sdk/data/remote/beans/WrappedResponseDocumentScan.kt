package com.telrofen.welcome_sdk.data.remote.beans

/**
 * A delayed document scan as its sync ended: the server's answer with the data read from the
 * document, or the error that stopped it.
 */
class WrappedResponseDocumentScan(
    val result: Pair<ResponseSuccess, Any?>? = null,
    failure: Throwable? = null
) {
    val error: Throwable? = failure
}
