/*
 * On each upload response, logs the body, removes the event from the tracker's eventIdMap and
 * pendingScreenshots, then deletes the local screenshot file.
 */
package com.telrofen.welcome_sdk.analytics

import java.io.File
import okhttp3.ResponseBody
import timber.log.Timber

/** Used in [ScreenshotUploadHandler] */
private class ScreenshotUploadResponseHandler(
    private val eventKey: String,
    private val tracker: ExternalEventTracker,
    private val eventName: String,
    private val file: File,
) : (ResponseBody) -> Unit {
    override fun invoke(response: ResponseBody) {
        // OkHttp's string() reads the whole body, which can be consumed only once.
        Timber.d("Response for screenshot upload for $eventKey:\n${response.string()}")
        tracker.eventIdMap.remove(eventKey)
        tracker.pendingScreenshots.remove(eventName)
        file.delete()
    }
}
