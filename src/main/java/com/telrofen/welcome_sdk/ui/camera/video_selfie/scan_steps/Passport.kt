package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps

import android.graphics.Bitmap
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationFeedback
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanResult
import com.telrofen.welcome_sdk.ui.camera.video_selfie.Something
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.SharedVideoRecordingView
import io.reactivex.Observable
import timber.log.Timber

/**
 * The video selfie's passport step: the user holds the passport up to the camera; each frame is sent
 * to the server, which compares it with the ID of the onboarding, then compares its text. A
 * mismatch or a low score is shown and the next frame is tried, up to [MAX_ATTEMPTS] times.
 */
class Passport(
    private val view: SharedVideoRecordingView,
    private val repository: IncodeWelcomeRepository,
    priority: Int
) : IScanStep<Bitmap, Void>(priority, view) {

    /** Why the server turned a passport frame down. */
    enum class ScanError {
        ID_NOT_MATCHED,
        MATCH_SCORE_TOO_LOW,
        UNKNOWN
    }

    private var attempts = 0

    override fun start() {
        view.startVideoSelfieProgressStep(VideoSelfieScanState.PASSPORT)
        view.setFeedbackBottomVisible(true)
        view.setSelfieUiState(UiState.NORMAL, R.string.onboard_sdk_video_selfie_feedback_passport)
    }

    override fun processesFrames() = true

    override fun isComplete() = false

    override fun find(bitmap: Bitmap, constraint: FacePositionConstraint?): Something<Bitmap, Void> =
        Something.from(bitmap, null, null)

    override fun process(detectedData: Bitmap): ScanResult {
        view.setSelfieUiState(UiState.PROCESSING, R.string.onboard_sdk_video_selfie_feedback_selfie_processing)
        val image = BitmapUtils.getBase64FromBitmap(detectedData)
        return repository.videoSelfieCompareFrontId(image)
            .flatMap(PassportCompareIdHandler(this, image))
            .doOnError(PassportErrorLogger)
            .onErrorReturn(PassportErrorRecovery(this))
            .blockingFirst()
    }

    /**
     * Shows why the frame was turned down; the step tries again, unless it has tried
     * [MAX_ATTEMPTS] times.
     */
    fun handleError(error: ScanError, feedback: ValidationFeedback): Observable<ScanResult> {
        Timber.w("passport not accepted: %s", error)
        attempts++
        return if (attempts >= MAX_ATTEMPTS) {
            view.setSelfieUiState(UiState.ERROR, feedback.message)
            Observable.just(ScanResult.ERROR)
        } else {
            view.setSelfieUiState(UiState.WARNING, feedback.message)
            Observable.just(ScanResult.RETRY)
        }
    }

    /**
     * Has the server compare the passport's text with the ID's.
     */
    fun compareOcr(ocrValue: String): Observable<ScanResult> =
        repository.videoSelfieCompareFrontIdOcr(ocrValue).map { ScanResult.SUCCESS }

    override fun showWinState() {
        view.setSelfieUiState(UiState.SUCCESS, R.string.onboard_sdk_video_selfie_feedback_passport_success)
    }

    override fun cleanup(onCleaned: Runnable) {
        view.finishVideoSelfieProgressStep(VideoSelfieScanState.PASSPORT)
        view.setFeedbackBottomVisible(false)
        onCleaned.run()
    }

    override fun logServerEvent(repository: IncodeWelcomeRepository) {
    }

    private companion object {
        const val MAX_ATTEMPTS = 3
    }
}
