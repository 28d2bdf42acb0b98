package com.telrofen.welcome_sdk.ui.camera.id_validation.base

/**
 * The side or paper the validation camera screen is capturing.
 */
enum class ValidationPhase {
    SCAN_ID_FRONT,
    SCAN_ID_BACK,
    SCAN_DOCUMENT,
    SCAN_PASSPORT
}
