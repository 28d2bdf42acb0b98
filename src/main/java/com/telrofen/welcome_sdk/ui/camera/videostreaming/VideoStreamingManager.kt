/*
 * Runs a recorded video session: startStreaming asks the repository for an OpenTok session, builds
 * and connects it with the returned token, publishes a camera Publisher once connected, and asks
 * the repository to start recording as soon as the published stream exists. The session, the
 * published stream's id and the pending session request sit in fields that stopStreaming reads and
 * then clears, so a stop reaches the recording only on the same instance that started it. Each
 * repository call subscribes on the io scheduler, and its disposable goes into one
 * CompositeDisposable.
 */
package com.telrofen.welcome_sdk.ui.camera.videostreaming

import android.app.Application
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Stream
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * Streams the camera screens to the video service during a session: it opens a video session,
 * publishes the camera and has the server record the published stream until it is stopped. The
 * screens are handed one by the repository's component.
 */
class VideoStreamingManager @Inject constructor(
    private val application: Application,
    private val repository: IncodeWelcomeRepository
) {
    /**
     * Collects the disposables of the session request and of each recording start and stop.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Set as soon as the session is built, before it connects; stopStreaming disconnects it and
     * sets it back to null.
     */
    private var session: Session? = null
    /**
     * Id of the stream this device published, also passed as the recording id when stopping; it
     * stays null until onStreamCreated fires, so a stop before then skips the recording stop.
     */
    private var streamId: String? = null
    /**
     * The session request alone, kept apart so stopStreaming can cancel it while the session id
     * and token are still on their way.
     */
    private var sessionRequest: Disposable? = null

    fun startStreaming(openTokApiKey: String) {
        // The session is built and connected only inside the success callback, so nothing starts
        // until the repository answers; a failed request is only logged.
        sessionRequest = repository.createOpenTokSession(openTokApiKey)
            .subscribeOn(Schedulers.io())
            .subscribe({ created ->
                val session = Session.Builder(application, openTokApiKey, created.sessionId).build()
                this.session = session
                // The listener is set before connect is called, so onConnected cannot fire
                // unheard.
                session.setSessionListener(object : Session.SessionListener {
                    override fun onConnected(session: Session) {
                        // The publisher is built only from onConnected, so publishing starts once
                        // the connection is up.
                        val publisher = Publisher.Builder(application).build()
                        publisher.setPublisherListener(object : PublisherKit.PublisherListener {
                            override fun onStreamCreated(publisher: PublisherKit, stream: Stream) {
                                // Stored before recording starts, so a later stopStreaming can
                                // stop the recording with this id.
                                streamId = stream.streamId
                                startOpenTokStreamRecording(session.sessionId, stream.streamId)
                            }

                            override fun onStreamDestroyed(publisher: PublisherKit, stream: Stream) {}

                            override fun onError(publisher: PublisherKit, error: OpentokError) {
                                Timber.e(error.exception)
                            }
                        })
                        session.publish(publisher)
                    }

                    override fun onDisconnected(session: Session) {}

                    override fun onStreamReceived(session: Session, stream: Stream) {}

                    override fun onStreamDropped(session: Session, stream: Stream) {}

                    override fun onError(session: Session, error: OpentokError) {
                        Timber.e(error.exception)
                    }
                })
                session.connect(created.token)
            }, { Timber.e(it) }).also { subscriptions.add(it) }
    }

    /** Stops the recording of the published stream, then leaves the session; callback runs once the server stopped it. */
    fun stopStreaming(callback: () -> Unit) {
        // A local copy lets Kotlin smart-cast the nullable field for the call below.
        val recordingId = streamId
        if (recordingId != null) {
            stopOpenTokStreamRecording(recordingId, callback)
        } else {
            // With no published stream there is no recording to stop, so the callback runs at
            // once.
            callback()
        }
        // Disposing cancels a session request still in flight, so its success callback will not
        // build a session after this stop.
        sessionRequest?.dispose()
        sessionRequest = null
        session?.disconnect()
        // Clearing all three fields lets a later startStreaming begin from scratch.
        session = null
        streamId = null
    }

    private fun startOpenTokStreamRecording(sessionId: String, streamId: String) {
        subscriptions.add(repository.startOpenTokStreamRecording(sessionId, streamId)
            .doOnSubscribe { StreamRecordingAction(streamId).invoke(it) }
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer { }, Consumer { StartOpenTokStreamRecordingCallback.INSTANCE.invoke(it) }))
    }

    private fun stopOpenTokStreamRecording(recordingId: String, callback: () -> Unit) {
        subscriptions.add(repository.stopOpenTokStreamRecording(recordingId, callback)
            .doOnSubscribe { StopOpenTokStreamRecordingCallback(recordingId).invoke(it) }
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer { StopOpenTokStreamRecordingResultLogger.INSTANCE.invoke(it) },
                Consumer { StopOpenTokStreamRecordingErrorLogger.INSTANCE.invoke(it) }))
    }
}
