package com.telrofen.welcome_sdk

import android.app.Activity
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import com.telrofen.welcome_sdk.commons.VideoRecordingStatus
import com.telrofen.welcome_sdk.commons.VideoUploadJobService
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import io.reactivex.subjects.PublishSubject
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The session's screen recording as the camera base starts it (the user allowed the screen capture),
 * and its upload job. Each path stops where the first commit's code needs what is hidden: tests show where.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenRecordingTest {

    private val app = RuntimeEnvironment.getApplication()
    private val welcome = IncodeWelcome.Builder(app, "http://127.0.0.1:1/", "key").build()

    private fun assertStopsIn(place: String, error: Throwable) =
        assertTrue(error.stackTraceToString(), error.stackTraceToString().contains(place))

    /**
     * The facade makes its recorder with the repository, so the recording stops where the repository
     * component's build stops (the face recognition module's hidden model name); past it, with a
     * repository that has a session, the recorder stops at its hidden video encoder name, before it
     * records anything or reports a started recording.
     */
    @Test
    fun aRecordingStartedThroughTheFacadeStopsBeforeItRecords() {
        IncodeWelcome.recordingPermissionData = IncodeWelcome.RecordingPermissionData(Intent(), Activity.RESULT_OK)
        assertStopsIn("FaceRecogModule", assertThrows(Throwable::class.java) { welcome.startScreenRecording() })
        assertFalse(welcome.isRecording)

        val repository = object : IncodeWelcomeRepository(null, null) {
            override fun getToken() = "session"
            override fun getScreenRecordingsDirectory() = File(app.cacheDir, "recordings")
        }
        val manager = ScreenRecordingManager(app, repository)
        val lifecycle = PublishSubject.create<Lifecycle.Event>()
        assertStopsIn("ScreenRecordingManager\$Companion.decodeString", assertThrows(Throwable::class.java) {
            manager.startRecording(ScreenRecordModule.RECORDED, lifecycle)
        })
        assertFalse(manager.isRecording())
        assertFalse(lifecycle.hasObservers())
        VideoRecordingStatus.awaitRecordings(listOf(ScreenRecordModule.RECORDED)).test().assertComplete()
        IncodeWelcome.recordingPermissionData = null
    }

    /**
     * Handing a recording to the upload job stops at the job's hidden extras keys, so no job is
     * scheduled; a job the scheduler starts stops as it is made, at the repository component's build.
     */
    @Test
    fun theUploadJobStopsAtItsHiddenKeysAndItsRepository() {
        assertStopsIn("decodeStreamCipher", assertThrows(Throwable::class.java) {
            VideoUploadJobService.scheduleUpload(app, ScreenRecordModule.RECORDED, "session")
        })
        assertStopsIn("decodeIndexed", assertThrows(Throwable::class.java) {
            VideoUploadJobService.handleMissingToken(app, ScreenRecordModule.RECORDED)
        })
        val scheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        assertTrue(scheduler.allPendingJobs.isEmpty())

        assertStopsIn("FaceRecogModule", assertThrows(Throwable::class.java) {
            Robolectric.buildService(VideoUploadJobService::class.java).create()
        })
    }
}
