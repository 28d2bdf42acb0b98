package com.telrofen.welcome_sdk.commons

import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Where the screen recordings report what they do; the session's end cancels them.
 */
object VideoRecordingStatus {
    private val cancellations = PublishSubject.create<Unit>()
    private val events = PublishSubject.create<VideoRecordingEvent>()
    private val recording = mutableSetOf<ScreenRecordModule>()

    /**
     * Tells every wait for a recording that the session ended.
     */
    @JvmStatic
    fun cancel() {
        synchronized(recording) { recording.clear() }
        cancellations.onNext(Unit)
    }

    /**
     * A recording started, or its file began to upload.
     */
    @JvmStatic
    fun publish(event: VideoRecordingEvent) {
        synchronized(recording) {
            when (event) {
                is VideoRecordingEvent.VideoRecordingStarted -> recording.add(event.module)
                is VideoRecordingEvent.VideoRecordingUploadStarted -> recording.remove(event.module)
            }
        }
        events.onNext(event)
    }

    /**
     * Completes once none of [modules] is still being recorded (its file is uploading or there was
     * no recording), or when the session ends.
     */
    @JvmStatic
    fun awaitRecordings(modules: List<ScreenRecordModule>): Completable =
        Observable.merge(events.map { false }, cancellations.map { true })
            .startWith(false)
            .filter { cancelled -> cancelled || synchronized(recording) { modules.none { it in recording } } }
            .firstElement()
            .ignoreElement()
}
