package com.telrofen.welcome_sdk.modules

import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import java.io.File
import java.util.Locale

/**
 * What the session's screen recording is for: the ID sides and the module whose screens are
 * recorded, and whether the screen-capture permission is asked again. Each one's recording is a
 * file of its own in the repository's recordings folder.
 */
enum class ScreenRecordModule {
    RESET_PERMISSION,
    RECORDED,
    RECORDED_SECONDARY,
    ID_FRONT,
    ID_BACK,
    MODULE;

    /**
     * The recording file's name, without its extension.
     */
    fun getIdentifier(): String = name.lowercase(Locale.ROOT)

    /**
     * The kind of recording the server gives an upload address for.
     */
    fun recordingType(): String = name

    fun recordingFile(repository: IncodeWelcomeRepository): File =
        File(getVideoOutputDirectory(repository), getIdentifier() + ".mp4")

    fun cleanUp(repository: IncodeWelcomeRepository) {
        recordingFile(repository).delete()
    }

    companion object {
        @JvmStatic
        fun getVideoOutputDirectory(repository: IncodeWelcomeRepository): String =
            repository.screenRecordingsDirectory.absolutePath

        @JvmStatic
        fun getRecordingStartedEvent(module: ScreenRecordModule): Event = Event.SCREEN_RECORD_STARTED

        @JvmStatic
        fun urlReceivedEvent(module: ScreenRecordModule): Event = Event.SCREEN_RECORD_UPLOAD_URL_RECEIVED

        @JvmStatic
        fun uploadFinishedEvent(module: ScreenRecordModule): Event = Event.SCREEN_RECORD_VIDEO_UPLOADED

        @JvmStatic
        fun cleanUpAll(repository: IncodeWelcomeRepository) {
            values().forEach { it.cleanUp(repository) }
        }
    }
}
