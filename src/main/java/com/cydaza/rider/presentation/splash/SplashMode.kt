package com.cydaza.rider.presentation.splash

/**
 * What the splash shows while the launch runs.
 */
enum class SplashMode {
    Loading,
    Error
}
