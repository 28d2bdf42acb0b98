/*
 * Checks which activity each flow module or static starter launches, and with what extras and
 * request code. It also checks that building that activity with Robolectric then throws before it
 * can be used. Each test starts from the facade or from a bare caller activity and reads the
 * launched intent off the matching shadow. Most tests then hand that same intent to
 * Robolectric.buildActivity. JUnit makes a new instance for each test method, so each test gets
 * its own facade and listener.
 */
package com.telrofen.welcome_sdk.ui.camera

import android.app.Activity
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.modules.DocumentScan
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.ProcessId
import com.telrofen.welcome_sdk.ui.camera.id_validation.ProcessIdActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.ReferredToExecutiveActivity
import com.telrofen.welcome_sdk.ui.camera.qr_code.QRCodeScanActivity
import com.telrofen.welcome_sdk.ui.camera.qr_code.QRCodeScanTipsActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.camera.review_photo.ReviewPhotoActivity
import com.telrofen.welcome_sdk.ui.tutorial.IDTypeChooserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The camera and ID-process screens, each reached the way the facade's flow reaches it. The screens
 * whose presenter takes the repository stop at their injection: the facade's repository component is
 * not built yet, and the repository itself would stop at LocalDataSource's hidden table.
 */
@RunWith(RobolectricTestRunner::class)
class CameraScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built once per test instance, so startFlow has a configured facade to run against. The base
     * URL is the loopback host.
     */
    private val welcome = IncodeWelcome.Builder(app, "http://localhost/", "key").build()
    /**
     * Errors and cancellation are ignored because the tests judge each flow by the intents it
     * starts and the throwables it raises, not by these callbacks.
     */
    private val listener = object : IncodeWelcome.OnboardingListener() {
        override fun onError(error: Throwable) = Unit

        override fun onUserCancelled() = Unit
    }

    @Test
    fun qrModuleShowsTheTipsWhoseContinueOpensTheScanOnceThatStopsAtItsInjection() {
        // A flow holding only the QR module, whose first screen is the tips screen rather than the
        // scanner.
        welcome.startFlow(app, FlowConfig.Builder().addQRScan().build(), listener)
        val tipsIntent = shadowOf(app).nextStartedActivity
        assertEquals(QRCodeScanTipsActivity::class.java.name, tipsIntent.component!!.className)
        // setup() takes the tips screen through create, start and resume, so its views exist and
        // the continue listener is set before the click.
        val tips = Robolectric.buildActivity(QRCodeScanTipsActivity::class.java, tipsIntent).setup().get()
        val next = tips.findViewById<android.view.View>(R.id.btnContinue)!!

        // One click should start the scanner, disable the button and finish the tips screen; the
        // three asserts below check each of these.
        next.performClick()

        // The scanner is started from the tips activity, not the application, so its intent is
        // read from the tips shadow.
        val scanIntent = shadowOf(tips).nextStartedActivity
        assertEquals(QRCodeScanActivity::class.java.name, scanIntent.component!!.className)
        assertFalse(next.isEnabled)
        assertTrue(tips.isFinishing)
        // Any Throwable is accepted, so the test holds whatever type the scanner's setup throws.
        assertThrows(Throwable::class.java) {
            Robolectric.buildActivity(QRCodeScanActivity::class.java, scanIntent).setup()
        }
    }

    @Test
    fun processIdModuleOfTheSecondIdStartsItsScreenThatStopsAtItsInjection() {
        // IdCategory.SECOND reaches the screen as the boolean extra "isSecondId". The false
        // default in getBooleanExtra means a missing extra would fail the check below.
        val processId = ProcessId.Builder().setIdCategory(IdCategory.SECOND).build()
        welcome.startFlow(app, FlowConfig.Builder().addProcessId(processId).build(), listener)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ProcessIdActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("isSecondId", false))

        assertThrows(Throwable::class.java) {
            Robolectric.buildActivity(ProcessIdActivity::class.java, intent).setup()
        }
    }

    @Test
    fun idSummaryIsStartedForItsResultAndStopsAtItsInjection() {
        // A bare Activity serves as caller because a result can only be delivered to an activity,
        // and its shadow records the start for result.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ReferredToExecutiveActivity.startForResult(caller)
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(ReferredToExecutiveActivity::class.java.name, started.intent.component!!.className)
        // The test passes no request code, so 1 is the value the starter chooses itself.
        assertEquals(1, started.requestCode)

        assertThrows(Throwable::class.java) {
            Robolectric.buildActivity(ReferredToExecutiveActivity::class.java, started.intent).setup()
        }
    }

    @Test
    fun photoReviewIsStartedForItsResultWithTheDocumentAndStopsAtItsInjection() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The 7 must come back as the request code, and the document type as the serializable
        // extra "documentType".
        ReviewPhotoActivity.startForResult(caller, DocumentType.ADDRESS_STATEMENT, 7)
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(ReviewPhotoActivity::class.java.name, started.intent.component!!.className)
        assertEquals(DocumentType.ADDRESS_STATEMENT, started.intent.getSerializableExtra("documentType"))
        assertEquals(7, started.requestCode)

        assertThrows(Throwable::class.java) {
            Robolectric.buildActivity(ReviewPhotoActivity::class.java, started.intent).setup()
        }
    }

    @Test
    fun idModuleWithNoTypeShowsTheChooserThatStopsAtItsInjection() {
        // An IdScan built with no type set, so the flow opens the type chooser before any capture
        // screen.
        welcome.startFlow(app, FlowConfig.Builder().addID(IdScan.Builder().build()).build(), listener)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(IDTypeChooserActivity::class.java.name, intent.component!!.className)

        val stop = assertThrows(Throwable::class.java) {
            Robolectric.buildActivity(IDTypeChooserActivity::class.java, intent).setup()
        }
        // The trace is passed as the message so a failing check prints where setup stopped. The
        // check ties this stop to the face recognition module and not to any other throw during
        // setup.
        assertTrue(stop.stackTraceToString(), stop.stackTraceToString().contains("FaceRecogModule"))
    }

    @Test
    fun documentModuleWithTutorialsStopsAtTheTutorialsHiddenExtraKey() {
        val documentScan = DocumentScan.Builder().setShowTutorials(true).setDocumentType(DocumentType.ADDRESS_STATEMENT).build()
        // Here the throw happens inside startFlow itself, before any intent is started, so
        // nextStartedActivity is null afterwards.
        val stop = assertThrows(Throwable::class.java) {
            welcome.startFlow(app, FlowConfig.Builder().addDocumentScan(documentScan).build(), listener)
        }
        // The trace must pass through the tutorials screen's companion start, which places the
        // stop in that starter and not elsewhere in the flow.
        assertTrue(stop.stackTraceToString(), stop.stackTraceToString().contains("TutorialDocumentScanActivity\$Companion.start"))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
