package com.telrofen.welcome_sdk.ui.camera.video_selfie

/**
 * The steps of a video selfie, in the order the recording runs them.
 */
enum class VideoSelfieScanState {
    SELFIE,
    PASSPORT,
    VOICE_CONSENT
}
