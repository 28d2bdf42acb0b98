/*
 * Covers the video selfie in two ways. Through the facade flow, building the screen throws.
 * VideoRecordingPresenter and the Passport step are also driven directly with SelfieTestRepository
 * and a recording view probe. The repository and probe are fields, so each test method gets fresh
 * ones, with sentImages and the recorded lists starting empty. The probe keeps only the steps
 * started, each UI state with its feedback string resource, and whether recording finished; every
 * other view call does nothing. Frames come from FrameCamera.takePicture on the application
 * context.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.content.Context
import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.RecogManager
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.camera.SelfieTestRepository
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.Passport
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.VideoRecordingContract
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.VideoRecordingPresenter
import com.zenratro.camera.FrameCamera
import io.reactivex.Observable
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoSelfieTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built so startFlow has a facade instance to run against.
     */
    private val welcome = IncodeWelcome.Builder(app, "http://127.0.0.1:1/", "key").build()
    /**
     * mkdirs runs up front so the folder under the cache dir exists before the repository's selfie
     * paths are written to.
     */
    private val repository = SelfieTestRepository(File(app.cacheDir, "video_selfie").apply { mkdirs() })
    private val view = RecordingViewProbe(app)

    /**
     * The flow starts the video selfie with its module; the screen stops at its injection: the facade's
     * repository component, built on the base graph, stops where the face recognition module decodes a
     * hidden model file name as its class loads.
     */
    @Test
    fun theFlowStartsTheVideoSelfieWhichStopsAtItsInjection() {
        // A flow holding only the video selfie module. The listener ignores errors and
        // cancellation, since the test checks the started intent and the throw.
        welcome.startFlow(app, FlowConfig.Builder().addVideoSelfie(VideoSelfie.Builder().build()).build(), object : IncodeWelcome.OnboardingListener() {
            override fun onError(error: Throwable) {}
            override fun onUserCancelled() {}
        })
        val started = shadowOf(app).nextStartedActivity
        assertEquals(VideoSelfieActivity::class.java.name, started.component!!.className)
        val stop = assertThrows(Throwable::class.java) { Robolectric.buildActivity(VideoSelfieActivity::class.java, started).setup() }
        // The trace is the assertion message, so a failing check prints where setup stopped.
        assertTrue(stop.stackTraceToString(), stop.stackTraceToString().contains("FaceRecogModule"))
    }

    /**
     * The recording starts with its selfie step; while the kit's face detector isn't loaded each frame
     * shows that the face scan isn't ready and the recording stays on the step.
     */
    @Test
    fun theRecordingStartsWithTheSelfieStepAndWaitsForAFace() {
        // Observable.never() never delivers the ID capture kit, so nothing that waits on the kit
        // runs in this test.
        val presenter = VideoRecordingPresenter(repository, Observable.never<IdCaptureKitAndroid>(),
            IncodeSelfieFaceDetector(RecogManager()), view, RecogManager())
        // ID scan is enabled, yet the steps list below holds only SELFIE: the presenter stays on
        // its first step.
        presenter.start(VideoSelfie.Builder().setIdScanEnabled(true).build())
        // One frame, then continue. With no face found, the frame shows the not-operational
        // feedback, and continue doesn't move past the step, so onRecordingFinished is never
        // called.
        presenter.onPictureTaken(FrameCamera.takePicture(app))
        presenter.onContinueClicked()

        assertEquals(listOf(VideoSelfieScanState.SELFIE), view.steps)
        assertEquals(R.string.onboard_sdk_face_scan_not_operational, view.feedback.last())
        assertFalse(view.finished)
    }

    /**
     * A passport the server doesn't match with the ID is shown as a mismatch and tried again on the
     * next frame; the third mismatch ends the step with an error.
     */
    @Test
    fun aPassportThatDoesNotMatchIsTriedAgainThenFails() {
        val passport = Passport(view, repository, 1)
        val frame = FrameCamera.takePicture(app)

        // The same frame is processed three times and each call sends its image, so sentImages
        // reaches 3. The repository answers every compare with an empty ResponseCompareId, which
        // the step takes as no match.
        val results = (1..3).map { passport.process(frame) }

        // Two mismatches give RETRY and the third gives ERROR.
        assertEquals(listOf(ScanResult.RETRY, ScanResult.RETRY, ScanResult.ERROR), results)
        assertEquals(3, repository.sentImages.size)
        // PROCESSING entries are dropped so that only each try's outcome is compared: WARNING,
        // WARNING, then ERROR.
        assertEquals(listOf(UiState.WARNING, UiState.WARNING, UiState.ERROR), view.states.filter { it != UiState.PROCESSING })
        // The final error still carries the ID mismatch message.
        assertEquals(R.string.onboard_sdk_validation_feedback_id_mismatch, view.feedback.last())
    }

    private class RecordingViewProbe(override val context: Context) : VideoRecordingContract.View {
        val steps = ArrayList<VideoSelfieScanState>()
        val states = ArrayList<UiState>()
        val feedback = ArrayList<Int>()
        var finished = false

        override fun startVideoSelfieProgressStep(state: VideoSelfieScanState) {
            steps.add(state)
        }

        /**
         * State and feedback are appended together, so states[i] and feedback[i] always come from
         * the same call.
         */
        override fun setSelfieUiState(state: UiState, feedback: Int) {
            states.add(state)
            this.feedback.add(feedback)
        }

        /**
         * Set only through this callback; the recording test checks that it stays false.
         */
        override fun onRecordingFinished() {
            finished = true
        }

        override fun finishVideoSelfieProgressStep(state: VideoSelfieScanState) {}
        override fun setBackgroundFullscreenOverlayVisible(visible: Boolean) {}
        override fun setFeedbackBottomVisible(visible: Boolean) {}
        override fun setFeedbackTopVisible(lensesVisible: Boolean, maskVisible: Boolean) {}
        override fun setFeedbackCenterVisible(visible: Boolean) {}
        override fun showFeedbackCenter(text: String) {}
        override fun setSelfieUiVisible(visible: Boolean, onDone: Runnable?) {}
        override fun hideCircleCameraOutline() {}
        override fun showProcessingUi() {}
        override fun hideProcessingUi() {}
        override fun setVoiceConsentUiVisible(visible: Boolean) {}
        override fun setVoiceConsentUiDone(done: Boolean) {}
        override fun showNoNetworkMessage(state: VideoSelfieScanState) {}
        override fun onError(error: Throwable) {}
        override fun closeScreen() {}
    }
}
