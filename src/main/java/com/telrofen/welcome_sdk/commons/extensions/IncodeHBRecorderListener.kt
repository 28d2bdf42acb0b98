package com.telrofen.welcome_sdk.commons.extensions

import com.hbisoft.hbrecorder.HBRecorderListener
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import timber.log.Timber

/**
 * Hears the screen recorder for one module's recording: a finished recording goes to [onRecordingComplete]; a
 * failed one is logged and its file removed, since there is nothing to upload.
 */
internal class IncodeHBRecorderListener(
    private val repository: IncodeWelcomeRepository,
    private val module: ScreenRecordModule,
    private val onRecordingComplete: () -> Unit
) : HBRecorderListener {

    override fun onStart() {
    }

    override fun onComplete() {
        onRecordingComplete()
    }

    override fun onError(reason: String?) {
        Timber.e(reason)
        module.cleanUp(repository)
    }
}
