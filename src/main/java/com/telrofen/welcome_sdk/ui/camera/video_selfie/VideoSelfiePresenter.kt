package com.telrofen.welcome_sdk.ui.camera.video_selfie

import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.ResultCode
import javax.inject.Inject

/**
 * Leads the video selfie from the recording to the upload; the upload's outcome is the module's
 * result.
 */
class VideoSelfiePresenter @Inject constructor(private val view: VideoSelfieContract.View) : VideoSelfieContract.Presenter {

    override fun start(videoSelfie: VideoSelfie) {
        view.showRecording(videoSelfie)
    }

    override fun onRecordingFinished() {
        view.showUpload()
    }

    override fun onVideoUploadFinished(success: Boolean) {
        ModuleResultsBus.post(BaseResult(if (success) ResultCode.SUCCESS else ResultCode.ERROR))
        view.closeScreen()
    }

    override fun onDestroy() {
    }
}
