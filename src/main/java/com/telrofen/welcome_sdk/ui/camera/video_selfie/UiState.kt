package com.telrofen.welcome_sdk.ui.camera.video_selfie

/**
 * How the recording screen shows the current step's feedback: waiting for a capture, processing
 * it, its success, a warning before a retry, an error, or done with an error the flow goes past.
 */
enum class UiState {
    NORMAL,
    PROCESSING,
    SUCCESS,
    WARNING,
    ERROR,
    DONE_WITH_ERROR
}
