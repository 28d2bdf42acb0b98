/*
 * On upload success the response body is ignored and the service's recording goes to the module's
 * handleResult, as the error callback does once retries run out.
 */
package com.telrofen.welcome_sdk.commons

import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import okhttp3.ResponseBody

internal class UploadRecordingSuccessCallback(
    private val module: ScreenRecordModule,
    private val service: VideoUploadJobService
) : Function1<ResponseBody, Unit> {

    override fun invoke(response: ResponseBody) {
        module.handleResult(VideoUploadJobService.recordingOf(service))
    }
}
