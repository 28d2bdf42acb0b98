package com.telrofen.welcome_sdk.commons

import com.telrofen.welcome_sdk.modules.ScreenRecordModule

/**
 * What a screen recording reports: it started, or its file began to upload.
 */
sealed class VideoRecordingEvent(val module: ScreenRecordModule) {
    class VideoRecordingStarted(module: ScreenRecordModule) : VideoRecordingEvent(module)

    class VideoRecordingUploadStarted(module: ScreenRecordModule) : VideoRecordingEvent(module)
}
