package com.telrofen.welcome_sdk.analytics.firebase.ab_test

/**
 * The experiments the SDK reads from remote config, each under its [key].
 */
enum class AbTestExperiment(val key: String) {
    ID_SCAN_HORIZONTAL_ORIENTATION_ENABLED("id_scan_horizontal_orientation_enabled"),
    FACE_RECOGNITION_THRESHOLD("face_recognition_threshold"),
    ID_SCAN_ID_OVERLAY_ENABLED("id_scan_id_overlay_enabled"),
    VIDEO_SELFIE_UI("video_selfie_ui")
}
