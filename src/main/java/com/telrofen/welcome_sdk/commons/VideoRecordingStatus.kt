package com.telrofen.welcome_sdk.commons

import io.reactivex.subjects.PublishSubject

/**
 * Where the screen recordings report what they do; the session's end cancels them.
 */
object VideoRecordingStatus {
    private val cancellations = PublishSubject.create<Unit>()

    /**
     * Tells every wait for a recording that the session ended.
     */
    @JvmStatic
    fun cancel() {
        cancellations.onNext(Unit)
    }
}
