/*
 * Hosts the video selfie. After injection it records the current module and screen in the
 * repository, and once fragments can be shown the presenter puts up the recording fragment. The
 * fragments report through their Listener interfaces, which this screen forwards to the presenter;
 * the presenter then switches to the upload fragment and, when the upload reports, posts the
 * module result and closes the screen.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.VideoRecordingFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload.VideoUploadFragment
import javax.inject.Inject

/**
 * The video selfie: the recording's scan steps, then the upload of the video, each a fragment of
 * this screen. Back leaves the module cancelled.
 */
class VideoSelfieActivity : BaseActivity(), VideoSelfieContract.View, VideoRecordingFragment.Listener,
    VideoUploadFragment.Listener {

    override val screenName = ScreenName.VIDEO_SELFIE

    override val module = Modules.VIDEO_ONBOARDING

    override val context: Context
        get() = this

    @Inject
    lateinit var presenter: VideoSelfiePresenter

    override val config = Config(showsFragments = true, closesOnBack = true) { BaseResult(ResultCode.USER_CANCELLED) }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        DaggerVideoSelfieComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .videoSelfiePresenterModule(VideoSelfiePresenterModule(this))
            .build()
            .inject(this)
        // The screen name stays VIDEO_SELFIE until showUpload switches it to the upload's name.
        repo.setCurrentModule(module)
        repo.setCurrentScreenName(screenName)
    }

    override fun onReadyToShowFragment() {
        // Cast without a null check, so the screen must be opened through start, which puts the
        // VideoSelfie under this key.
        presenter.start(intent.getSerializableExtra(EXTRA_VIDEO_SELFIE) as VideoSelfie)
    }

    override fun showRecording(videoSelfie: VideoSelfie) {
        showFragment(VideoRecordingFragment.newInstance(videoSelfie))
    }

    override fun showUpload() {
        repo.setCurrentScreenName(ScreenName.VIDEO_SELFIE_VIDEO_UPLOAD)
        showFragment(VideoUploadFragment())
    }

    override fun onRecordingFinished() {
        presenter.onRecordingFinished()
    }

    override fun onVideoUploadFinished(success: Boolean) {
        presenter.onVideoUploadFinished(success)
    }

    override fun safeOnDestroy() {
        // Destruction can come before safeOnCreate has finished injecting, so the presenter may
        // not exist yet.
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        super.safeOnDestroy()
    }

    companion object {
        private const val EXTRA_VIDEO_SELFIE = "videoSelfie"

        @JvmStatic
        fun start(context: Context, videoSelfie: VideoSelfie) {
            // Passed as a Serializable extra and read back in onReadyToShowFragment.
            context.startActivity(Intent(context, VideoSelfieActivity::class.java).putExtra(EXTRA_VIDEO_SELFIE, videoSelfie))
        }
    }
}
