/*
 * Exercises two SDK-backed capture modules on their own, outside any screen, and records what each
 * reports to its FlowListener as plain strings. The io scheduler is swapped for trampoline before
 * each test and reset after, so SDK work started by a module runs inline on the test thread. That
 * lets assertThrows catch its failures and lets bus events reach the listener before the next
 * assertion. Each module test builds the SDK instance first, and the ID-scan test later reaches
 * that same instance through getInstance() to push scan results.
 */
package com.cydaza.rider.presentation.selfieverification.capture.module

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.SessionConfig
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.results.ResultCode
import flow.FlowListener
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import java.nio.BufferUnderflowException
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import verification.ScanStepType
import verification.VerificationResult

@RunWith(RobolectricTestRunner::class)
class IncodeModulesTest {

    /**
     * Each callback appends "completed STEP", "error STEP" or "cancelled STEP", so a test compares
     * the whole sequence of events in one assertEquals.
     */
    private class RecordingListener : FlowListener {
        val events = mutableListOf<String>()

        override fun onCompleted(step: ScanStepType) {
            events += "completed $step"
        }

        override fun onError(step: ScanStepType, throwable: Throwable) {
            events += "error $step"
        }

        override fun onCancelled(step: ScanStepType) {
            events += "cancelled $step"
        }
    }

    private val application: Application = RuntimeEnvironment.getApplication()

    @Before
    fun runBackgroundWorkInline() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        RxJavaPlugins.reset()
    }

    @Test
    fun setupSessionRunsIntoTheSdkUntilItsHiddenStringTable() {
        IncodeWelcome.Builder(application, "http://127.0.0.1:1/", "key").build()
        val listener = RecordingListener()
        val module = SetupSessionModule(SessionConfig.Builder().setConfigurationId("flow-1").build(),
            VerificationResult.ResultBuilder(), listener)

        // the SDK's API-URL setting lives in commons.Constants, whose string table is hidden
        val stop = assertThrows(ExceptionInInitializerError::class.java) { module.start() }
        // The start fails while the SDK's constants class is being initialised, which surfaces as
        // an ExceptionInInitializerError wrapping a BufferUnderflowException.
        assertTrue(stop.cause is BufferUnderflowException)
        // The first stack frame inside the SDK's package names the class whose initialiser failed.
        assertEquals("com.telrofen.welcome_sdk.commons.Constants", stop.cause!!.stackTrace.first { it.className.startsWith("com.telrofen") }.className)
        // The failure is thrown out of start() instead of being reported, so the listener hears
        // nothing.
        assertEquals(emptyList<String>(), listener.events)
    }

    @Test
    fun idScanModuleCompletesWhenItsSideIsScanned() {
        IncodeWelcome.Builder(application, "http://127.0.0.1:1/", "key").build()
        val listener = RecordingListener()
        // The empty object body subclasses IdScanModule, and the step passed in decides which side
        // of the ID is scanned.
        val module = object : IdScanModule(application, VerificationResult.ResultBuilder(), ScanStepType.ID_SCAN_BACK, listener) {}
        // The flow config holds exactly one module: an IdScan set to the back side, with the
        // front-shown-as-back check switched on.
        val idScan = module.createFlowConfig().modules.single() as IdScan
        assertEquals(IdScan.ScanStep.BACK, idScan.scanStep)
        assertTrue(idScan.isEnableFrontShownAsBackCheck)

        // the flow starts the ID capture screen, whose extra key is hidden: the start stops there
        val stop = assertThrows(UnsupportedOperationException::class.java) { module.start() }
        // The throw comes from inside the ID capture activity's code, and it comes after the
        // module has subscribed to the result buses, as the next lines show.
        assertTrue(stop.stackTrace.any { it.className.startsWith("com.telrofen.welcome_sdk.ui.id_capture.IdCaptureActivity") })
        // A front-side result is ignored by a module set up for the back.
        IncodeWelcome.getInstance().frontIdScanBus.onNext(IdScanResult(ResultCode.SUCCESS))
        assertEquals(emptyList<String>(), listener.events)
        // Only the back-side bus completes this module, and it reports once, with its own step.
        IncodeWelcome.getInstance().backIdScanBus.onNext(IdScanResult(ResultCode.SUCCESS))
        assertEquals(listOf("completed ID_SCAN_BACK"), listener.events)
    }

    @Test(expected = IdScanModule.IdStepInvalidException::class)
    fun idScanModuleRefusesOtherSteps() {
        // SETUP_SESSION is refused while the module is being constructed, so no start() is needed
        // to see the exception.
        object : IdScanModule(application, VerificationResult.ResultBuilder(), ScanStepType.SETUP_SESSION, RecordingListener()) {}
    }
}
