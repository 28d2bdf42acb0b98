package com.telrofen.welcome_sdk.ui.camera.selfie

import android.content.Context
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.RecogManager
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.SelfieScanResult
import com.telrofen.welcome_sdk.ui.camera.SelfieTestRepository
import com.zenratro.camera.FrameCamera
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelfieScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val welcome = IncodeWelcome.Builder(app, "http://127.0.0.1:1/", "key").build()

    @Before
    fun runRxInPlace() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetRx() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * The flow starts the selfie screen with its module; the screen stops at its injection: the facade's
     * repository component, built on the base graph, stops where the face recognition module decodes a
     * hidden model file name as its class loads.
     */
    @Test
    fun theFlowStartsTheSelfieScreenWhichStopsAtItsInjection() {
        val selfieScan = SelfieScan.Builder().build()
        welcome.startFlow(app, FlowConfig.Builder().addSelfieScan(selfieScan).build(), object : IncodeWelcome.OnboardingListener() {
            override fun onError(error: Throwable) {}
            override fun onUserCancelled() {}
        })
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SelfieActivity::class.java.name, started.component!!.className)
        val stop = assertThrows(Throwable::class.java) { Robolectric.buildActivity(SelfieActivity::class.java, started).setup() }
        assertTrue(stop.stackTraceToString(), stop.stackTraceToString().contains("FaceRecogModule"))
    }

    /**
     * The shutter sends the camera's frame as the user's face, keeps it, posts the result on the
     * selfie bus and closes the screen; while the kit's face detector isn't loaded each frame shows
     * that the face scan isn't ready.
     */
    @Test
    fun theShutterSendsTheFrameAndPostsTheResult() {
        val results = welcome.selfieScanBus.test()
        val repository = SelfieTestRepository(File(app.cacheDir, "selfie").apply { mkdirs() })
        val view = SelfieViewProbe(app)
        val presenter = SelfiePresenter(repository, IncodeSelfieFaceDetector(RecogManager()), RecogManager(), view)
        val frame = FrameCamera.takePicture(app)

        presenter.processFrame(frame)
        assertEquals(FaceProcessingUtils.FaceProcessingState.NOT_READY, view.states.single())

        presenter.captureManually(frame)

        val result = results.values().single()
        assertEquals(ResultCode.SUCCESS, result.resultCode)
        assertEquals(1, repository.sentImages.size)
        assertTrue(File(result.croppedSelfieImgPath!!).length() > 0)
        assertTrue(view.closed)
    }

    private class SelfieViewProbe(override val context: Context) : SelfieContract.View {
        val states = ArrayList<FaceProcessingUtils.FaceProcessingState>()
        var closed = false

        override fun showFaceProcessingState(state: FaceProcessingUtils.FaceProcessingState) {
            states.add(state)
        }

        override fun showUploading() {}

        override fun showResult(result: SelfieScanResult) {}

        override fun closeScreen() {
            closed = true
        }
    }
}
