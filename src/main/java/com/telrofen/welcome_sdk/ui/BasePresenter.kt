package com.telrofen.welcome_sdk.ui

/**
 * A presenter that lets go of what it holds when its screen goes away.
 */
interface BasePresenter {
    fun onDestroy()
}
