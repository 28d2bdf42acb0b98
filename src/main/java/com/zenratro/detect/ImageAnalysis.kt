package com.zenratro.detect

/**
 * Image-quality checks of a detection request: exposure, focus, light blobs and camera flashes.
 */
data class ImageAnalysis(
    val underExposureDetectionEnabled: Boolean,
    val underExposureThreshold: Int,
    val overExposureDetectionEnabled: Boolean,
    val overExposureThreshold: Int,
    val outOfFocusDetectionEnabled: Boolean,
    val outOfFocusThreshold: Double,
    val detectLightBlobs: Boolean,
    val lightBlobMinArea: Double,
    val lightBlobMaxArea: Double,
    val lightBlobIntensity: Double,
    val detectCameraFlash: Boolean,
    val cameraFlashMinArea: Double,
    val cameraFlashMaxArea: Double,
    val cameraFlashIntensity: Double
)
