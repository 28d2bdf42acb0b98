/*
 * Checks that waiting on a set of recordings completes once an awaited module reports its upload
 * started. A recording start for a module outside the set does not complete it.
 */
package com.telrofen.welcome_sdk.commons

import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import org.junit.Test

class VideoRecordingStatusTest {

    @Test
    fun theIdProcessWaitsUntilTheIdsRecordingIsUploading() {
        VideoRecordingStatus.publish(VideoRecordingEvent.VideoRecordingStarted(ScreenRecordModule.ID_BACK))
        // ID_BACK has only started recording, which is not enough: the wait needs an upload start.
        val wait = VideoRecordingStatus.awaitRecordings(listOf(ScreenRecordModule.ID_FRONT, ScreenRecordModule.ID_BACK)).test()

        VideoRecordingStatus.publish(VideoRecordingEvent.VideoRecordingStarted(ScreenRecordModule.MODULE))
        wait.assertNotComplete()

        VideoRecordingStatus.publish(VideoRecordingEvent.VideoRecordingUploadStarted(ScreenRecordModule.ID_BACK))
        wait.assertComplete()
        VideoRecordingStatus.cancel()
    }
}
