package com.telrofen.welcome_sdk.ui.camera.video_selfie

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import java.io.File

/**
 * The video selfie's recorded files.
 */
object AudioVideoUtils {

    /**
     * Deletes the video selfie and its part being recorded.
     */
    @JvmStatic
    fun clearFiles(repository: IncodeWelcomeRepository) {
        File(repository.videoSelfiePath).delete()
        File(repository.videoSelfieTempPath).delete()
    }
}
