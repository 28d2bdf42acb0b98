package com.telrofen.welcome_sdk.ui.camera.videostreaming

import android.app.Application
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import javax.inject.Inject

/**
 * Streams the camera screens to the video service during a session. The screens are handed one
 * by the repository's component; no code in the SDK calls on it yet.
 */
class VideoStreamingManager @Inject constructor(
    private val application: Application,
    private val repository: IncodeWelcomeRepository
)
