/*
 * Takes the generated upload URLs for one screenshot, finds the image named after the event and
 * uploads it to uploadUrl. A missing file ends the stream empty after removing the event from
 * eventIdMap and pendingScreenshots, so nothing is uploaded; otherwise
 * ScreenshotUploadResponseHandler does that cleanup once the upload responds.
 */
package com.telrofen.welcome_sdk.analytics

import com.telrofen.welcome_sdk.data.remote.beans.ResponseExternalScreenGenerateUploadUrl
import hb0.q_2
import java.io.File
import okhttp3.ResponseBody
import timber.log.Timber

private class ScreenshotUploadHandler(
    private val tracker: ExternalEventTracker,
    private val eventName: String,
    private val eventKey: String,
) : (ResponseExternalScreenGenerateUploadUrl) -> q_2<ResponseBody> {
    override fun invoke(urls: ResponseExternalScreenGenerateUploadUrl): q_2<ResponseBody> {
        // For example, eventName "welcome" resolves to "<internal images dir>/welcome.jpg".
        val file = File("${tracker.API.getInternalImagesDirectory().path}/$eventName.jpg")
        return if (!file.exists()) {
            Timber.w("Can't upload screenshot of $eventName as there's no file of it!")
            tracker.eventIdMap.remove(eventKey)
            tracker.pendingScreenshots.remove(eventName)
            q_2.empty()
        } else tracker.API.uploadExternalScreenshot(urls.uploadUrl, file)
            .doOnNext(ScreenshotUploadResponseHandler(eventKey, tracker, eventName, file))
    }
}
