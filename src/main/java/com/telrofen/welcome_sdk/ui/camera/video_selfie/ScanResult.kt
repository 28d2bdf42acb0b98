package com.telrofen.welcome_sdk.ui.camera.video_selfie

/**
 * How a video-selfie scan step's processing of a capture ended: done, done with a warning shown to
 * the user, to be tried again on the next capture, or given up.
 */
enum class ScanResult {
    SUCCESS,
    COMPLETED_WITH_WARNINGS,
    RETRY,
    ERROR
}
