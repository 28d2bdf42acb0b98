package com.telrofen.welcome_sdk.listeners

/**
 * Told how a module ended when it didn't succeed.
 */
interface BaseListener {
    fun onError(error: Throwable)

    fun onUserCancelled()
}
