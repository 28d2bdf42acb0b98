package com.telrofen.welcome_sdk.ui.camera.id_validation.base

/**
 * How the ID found on the preview frame lies: wider than high is landscape.
 */
enum class IdOrientation {
    PORTRAIT,
    LANDSCAPE
}
