package com.telrofen.welcome_sdk.data.remote.beans

/**
 * A delayed face match as its sync ended: the server's answer, or the error it gave.
 */
class WrappedResponseProcessFace(data: ResponseProcessFace? = null, err: Throwable? = null) {
    val response: ResponseProcessFace? = data
    val error: Throwable? = err
}
