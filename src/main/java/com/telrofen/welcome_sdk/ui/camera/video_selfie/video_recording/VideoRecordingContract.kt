package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.graphics.Bitmap
import android.graphics.Rect
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.BasePresenter

/**
 * The video selfie's recording: the screen hands over the camera's frames and the user's taps; the
 * presenter runs the scan steps on them, one after the other, and tells the screen when all are done.
 */
interface VideoRecordingContract {

    interface View : SharedVideoRecordingView {
        fun onRecordingFinished()
    }

    interface Presenter : BasePresenter {
        fun start(videoSelfie: VideoSelfie)

        /**
         * Where on the screen ([screenWidth] by [screenHeight]) the face outline lies.
         */
        fun setFaceArea(area: Rect, screenWidth: Int, screenHeight: Int)

        fun processFrame(frame: Bitmap)

        fun onContinueClicked()
    }
}
