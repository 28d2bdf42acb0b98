package com.telrofen.welcome_sdk.ui.camera.video_selfie

import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

/**
 * The video selfie screen: it records the user through the scan steps, then uploads the video.
 */
interface VideoSelfieContract {

    interface View : BaseView {
        fun showRecording(videoSelfie: VideoSelfie)

        fun showUpload()
    }

    interface Presenter : BasePresenter {
        fun start(videoSelfie: VideoSelfie)

        fun onRecordingFinished()

        fun onVideoUploadFinished(success: Boolean)
    }
}
