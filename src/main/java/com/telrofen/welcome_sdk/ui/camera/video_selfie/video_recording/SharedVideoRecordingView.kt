package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import androidx.annotation.StringRes
import com.telrofen.welcome_sdk.ui.BaseView
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState

/**
 * The recording screen as the video selfie's scan steps drive it: each step shows its own part of
 * the screen while it runs, its feedback, and hides them again when it is cleaned up.
 */
interface SharedVideoRecordingView : BaseView {

    fun startVideoSelfieProgressStep(state: VideoSelfieScanState)

    fun finishVideoSelfieProgressStep(state: VideoSelfieScanState)

    fun setBackgroundFullscreenOverlayVisible(visible: Boolean)

    fun setFeedbackBottomVisible(visible: Boolean)

    /** Shows the top warnings: lenses found, a face mask found. */
    fun setFeedbackTopVisible(lensesVisible: Boolean, maskVisible: Boolean)

    fun setFeedbackCenterVisible(visible: Boolean)

    fun showFeedbackCenter(text: String)

    fun setSelfieUiState(state: UiState, @StringRes feedback: Int)

    /** Shows or hides the face outline; [onDone] runs once that is done. */
    fun setSelfieUiVisible(visible: Boolean, onDone: Runnable?)

    fun hideCircleCameraOutline()

    fun showProcessingUi()

    fun hideProcessingUi()

    fun setVoiceConsentUiVisible(visible: Boolean)

    fun setVoiceConsentUiDone(done: Boolean)

    fun showNoNetworkMessage(state: VideoSelfieScanState)

    fun onError(error: Throwable)

    /**
     * Whether the screen shows the newer layout, where the voice consent is answered through a
     * tap-to-answer panel with a waveform; the members below are that panel's, and a screen without
     * it leaves them as they are.
     */
    fun isNewVideoSelfieUI(): Boolean = false

    fun playWaveformAnimation(play: Boolean) {}

    fun setTapToAnswerLayoutVisible(visible: Boolean) {}

    fun setTapToAnswerContentVisible(visible: Boolean) {}

    fun setTapToAnswerResultVisible(visible: Boolean) {}

    fun setTapToAnswerButtonText(@StringRes text: Int) {}

    fun setVoiceConsentText(text: String) {}
}
