package com.telrofen.welcome_sdk

import timber.log.Timber

/** Logs a sync error and reports whether [index] lies beyond the pending items. */
private class SyncErrorLogger(private val index: Int, private val handler: SyncDelayedOnboardingHandler) : (Throwable) -> Boolean {
    override fun invoke(e: Throwable): Boolean {
        Timber.e(e, "")
        return index > handler.pendingItems().d().size
    }
}
