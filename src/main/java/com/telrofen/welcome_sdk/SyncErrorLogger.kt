package com.telrofen.welcome_sdk

import yj0.a_2

/** Logs a sync error and reports whether [index] lies beyond the pending items. */
private class SyncErrorLogger(private val index: Int, private val handler: SyncDelayedOnboardingHandler) : (Throwable) -> Boolean {
    override fun invoke(e: Throwable): Boolean {
        a_2.a.e(e, "")
        return index > handler.pendingItems().d().size
    }
}
