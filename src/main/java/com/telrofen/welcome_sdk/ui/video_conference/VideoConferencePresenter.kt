/*
 * Connects the user to a streaming session that the server creates, and reports the end of the
 * conference to the view with a result code. startVideoConference asks the repository for a
 * session on the IO thread. It then builds and connects the Session on the main thread and stores
 * it in liveSession, which hangUp and onDestroy disconnect. streamReceived starts false and picks
 * the code that hangUp reports. The fields are public, and the listener is given this presenter.
 */
package com.telrofen.welcome_sdk.ui.video_conference

import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Subscriber
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoConferenceResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Runs the video conference: has the server create the streaming session, connects to it and
 * publishes the user's camera; the session's listener ([VideoConferencePresenter$1]) shows the
 * interviewer's stream once it arrives and ends the conference when it drops.
 */
class VideoConferencePresenter @Inject constructor(
    @JvmField val repository: IncodeWelcomeRepository,
    @JvmField val view: VideoConferenceContract.View
) : VideoConferenceContract.Presenter {

    @JvmField
    var liveSession: Session? = null

    @JvmField
    var publisher: Publisher? = null

    @JvmField
    var subscriber: Subscriber? = null

    @JvmField
    var streamReceived = false

    private val subscriptions = CompositeDisposable()

    override fun startVideoConference(openTokApiKey: String) {
        val application = IncodeWelcome.getInstance().application
        subscriptions.add(
            repository.createOpenTokSession(openTokApiKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ created ->
                    val session = Session.Builder(application, openTokApiKey, created.sessionId).build()
                    // The session is stored before connect so that hangUp and onDestroy can reach
                    // it once the server has answered.
                    liveSession = session
                    // The listener is set before connect so that it receives the connection
                    // callbacks.
                    session.setSessionListener(`VideoConferencePresenter$1`(this, application))
                    session.connect(created.token)
                }, { error ->
                    view.onVideoConferenceEnded(VideoConferenceResult(ResultCode.ERROR, error))
                })
        )
    }

    override fun hangUp() {
        liveSession?.disconnect()
        // When the server has not yet answered, liveSession is null and nothing is disconnected.
        // SUCCESS is reported only if streamReceived is true, so hanging up before the
        // interviewer's stream arrives gives USER_CANCELLED.
        view.onVideoConferenceEnded(
            VideoConferenceResult(if (streamReceived) ResultCode.SUCCESS else ResultCode.USER_CANCELLED)
        )
    }

    override fun onDestroy() {
        // Disposing stops a pending create request from building and connecting a session after
        // teardown.
        subscriptions.dispose()
        liveSession?.disconnect()
    }
}
