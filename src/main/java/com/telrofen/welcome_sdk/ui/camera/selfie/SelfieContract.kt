package com.telrofen.welcome_sdk.ui.camera.selfie

import android.graphics.Bitmap
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils
import com.telrofen.welcome_sdk.results.SelfieScanResult
import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.camera.CameraContract

/**
 * The selfie screen and its presenter: the screen hands over the camera's frames and shows how the
 * face in them stands; the presenter checks each frame and captures the first good one.
 */
interface SelfieContract {

    interface View : CameraContract.View {
        fun showFaceProcessingState(state: FaceProcessingUtils.FaceProcessingState)

        fun showUploading()

        fun showResult(result: SelfieScanResult)
    }

    interface Presenter : CameraContract.Presenter, BasePresenter {
        fun processFrame(frame: Bitmap)

        fun captureManually(frame: Bitmap)

        fun cancel()
    }
}
