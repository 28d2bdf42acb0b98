/*
 * Splits the validation screen into a View the activity implements and a Presenter that drives it:
 * the presenter pushes states, orientation, the taken image, upload start and progress and the
 * final result to the View, while the View calls back for picture taking, manual capture, upload
 * of a reviewed scan and skipping. The View's texts, screen name and module are chosen from the
 * presenter's phase and document type queries.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.DocumentValidationResult
import com.telrofen.welcome_sdk.ui.camera.CameraContract
import com.telrofen.welcome_sdk.ui.camera.CameraPreview

/**
 * The ID validation camera screen: it scans a side of an ID, a passport or a document, shows what
 * the presenter finds on the preview, uploads the picture and posts the side's result.
 */
interface BaseValidationContract {

    interface View : CameraContract.View {
        val activity: Activity

        val cameraPreview: CameraPreview?

        fun isVoiceOverActive(): Boolean

        fun onValidationStateChanged(validationState: ValidationState)

        fun onIdOrientationChanged(idOrientation: IdOrientation)

        fun onImageTaken(bitmap: Bitmap)

        fun onUploadStarted(validationPhase: ValidationPhase)

        fun setUploadProgress(progress: Int)

        fun onDocumentValidationCompleted(result: DocumentValidationResult)

        /**
         * In the activity, a kept picture then leads to uploadSavedScan on the presenter.
         */
        fun showReviewActivity(documentType: DocumentType)

        fun enteredManualCaptureMode()

        fun showAutocaptureUI(duration: Int)

        fun hideAutocaptureUI()

        fun showCaptureHint()

        /**
         * Gate on the activity's frame conversion; false stops frames reaching the presenter.
         */
        fun setFrameStreamingAllowed(allowed: Boolean)

        fun showNoNetworkMessage()

        fun showNoNetworkSnackbar()
    }

    interface Presenter : CameraContract.Presenter {
        fun init(intent: Intent)

        fun getValidationPhase(): ValidationPhase

        fun getCurrentValidationState(): ValidationState

        fun getDocumentType(): DocumentType

        fun getIdCategory(): IdCategory

        fun getIdType(): IdScan.IdType

        fun getAutocaptureUXMode(): IdScan.AutocaptureUXMode

        fun hasClassifierFoundID(): Boolean

        fun isIdAutoCaptureEnabled(): Boolean

        fun setIdAutoCaptureEnabled(enabled: Boolean)

        fun isManualCaptureMode(): Boolean

        fun showIdOverlay(): Boolean

        fun takePicture()

        fun userSelectedManualCapture()

        fun autoShutterTimerElapsed()

        fun uploadSavedScan()

        /**
         * The activity calls this when the user leaves through back or the close button.
         */
        fun skipCurrentPhase()
    }
}
