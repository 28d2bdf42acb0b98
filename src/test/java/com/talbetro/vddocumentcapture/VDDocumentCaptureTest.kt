/*
 * Drives the document capture flow end to end under Robolectric. A session is started through the
 * static VDDocumentCapture entry points. Each screen it launches is taken from the application's
 * started-activity queue and built, and taps on its views move the flow forward. A recording
 * delegate collects the captured sides and the finish results, which the tests compare with the
 * expected order. The session is static, so each test ends by stopping it.
 */
package com.talbetro.vddocumentcapture

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Looper
import android.widget.TextView
import com.talbetro.vddocumentcapture.R
import com.talbetro.vddocumentcapture.activities.LandscapeDocumentCaptureTutorialActivity
import com.talbetro.vddocumentcapture.activities.LandscapeDocumentClassificationActivity
import com.talbetro.vddocumentcapture.activities.PortraitDocumentCaptureTutorialActivity
import com.talbetro.vddocumentcapture.activities.PortraitDocumentClassificationActivity
import com.talbetro.vddocumentcapture.activities.LandscapeHelpActivity
import com.talbetro.vddocumentcapture.other.VDDocument
import com.talbetro.vddocumentcapture.other.VDEnums
import java.io.ByteArrayInputStream
import org.junit.After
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
class VDDocumentCaptureTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Records only the ByteArray capture callback and the finish flag. The other callbacks are
     * left empty, so nothing is asserted about the stream and cut-image variants.
     */
    private class Delegate : VDDocumentCapture.IVDDocumentCapture {
        val captured = mutableListOf<Pair<VDEnums.VDCaptureType?, List<VDDocument>>>()
        val finished = mutableListOf<Boolean>()
        override fun VDDocumentCaptured(imageStream: ByteArrayInputStream, type: VDEnums.VDCaptureType?, documents: List<VDEnums.VDDocumentType>) {}
        override fun VDDocumentCaptured(imageStream: ByteArray, type: VDEnums.VDCaptureType?, documents: List<VDDocument>) {
            // A capture must carry real image bytes; requiring more than 100 rules out an empty or
            // near-empty array.
            assertTrue(imageStream.size > 100)
            captured += type to documents
        }
        override fun VDDocumentCutCaptured(imageStream: ByteArrayInputStream, type: VDEnums.VDCaptureType?, documents: List<VDEnums.VDDocumentType>) {}
        override fun VDDocumentCutCaptured(imageStream: ByteArray, type: VDEnums.VDCaptureType?, documents: List<VDDocument>) {}
        override fun VDTimeWithoutPhotoTaken(timeWithoutPhotoTaken: Int, type: VDEnums.VDCaptureType?) {}
        override fun VDDocumentCaptureFinished(result: Boolean) {
            finished += result
        }
    }

    /**
     * The session lives in static state, so it is stopped after every test; otherwise an open
     * session would carry into the next test's start.
     */
    @After
    fun stop() = VDDocumentCapture.stop(app)

    /**
     * Clicks post their work to the paused main looper, so idling it runs the posted navigation
     * and callbacks before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Pops the next started intent, so screens must be opened in the order the flow starts them.
     * The class check fails the test if the flow went elsewhere, and setup() takes the activity
     * through create, start and resume.
     */
    private fun <T : Activity> open(type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun tap(activity: Activity, id: Int) {
        activity.requireViewById<TextView>(id).performClick()
        idle()
    }

    @Test
    fun tutorialThenBothSidesAreCapturedAndDelivered() {
        val delegate = Delegate()
        // With no overrides, the flow begins at the portrait tutorial, whose continue button leads
        // to the portrait capture screen.
        VDDocumentCapture.startWithDocumentIDs(delegate, app, listOf("ES_IDCard_2015"), null)
        tap(open(PortraitDocumentCaptureTutorialActivity::class.java), R.id.capture_tutorial_continue)
        val capture = open(PortraitDocumentClassificationActivity::class.java)
        tap(capture, R.id.capture_shutter)
        assertEquals("Now show the back of the document", capture.requireViewById<TextView>(R.id.capture_instructions).text)
        tap(capture, R.id.capture_shutter)
        // Two shutter taps give the obverse and then the reverse, both without flash. The second
        // side finishes the session with true and closes the capture screen.
        assertEquals(listOf(VDEnums.VDCaptureType.VD_OBVERSE_WITHOUT_FLASH, VDEnums.VDCaptureType.VD_REVERSE_WITHOUT_FLASH), delegate.captured.map { it.first })
        val document = delegate.captured[0].second.single()
        assertEquals("ESID", document.name)
        assertEquals(VDEnums.VDDocumentType.ES_IDCARD_2015, document.documentEnum)
        assertEquals(listOf(true), delegate.finished)
        assertTrue(capture.isFinishing)
        assertFalse(VDDocumentCapture.isStarted)
    }

    @Test
    fun overridesSkipTheTutorialAndTurnTheScreen() {
        val delegate = Delegate()
        // Override keys are lower-case strings. showtutorial false goes straight to capture, and
        // screenorientation landscape picks the landscape screens.
        VDDocumentCapture.startWithDocumentIDs(delegate, app, listOf("XX_Passport_YYYY"),
            mapOf("showtutorial" to "false", "screenorientation" to "landscape"))
        val capture = open(LandscapeDocumentClassificationActivity::class.java)
        tap(capture, R.id.capture_help_button)
        tap(open(LandscapeHelpActivity::class.java), R.id.capture_help_close)
        // Opening and closing help does not end the session; only the cancel tap does, reporting
        // false once.
        tap(capture, R.id.capture_cancel)
        assertEquals(listOf(false), delegate.finished)
    }

    @Test
    fun closingTheTutorialOrStoppingEndsTheSessionOnce() {
        val delegate = Delegate()
        // tutorialscreenorientation turns only the tutorial, which then requests landscape
        // orientation.
        VDDocumentCapture.startWithDocumentIDs(delegate, app, listOf("ES_IDCard_2006"), mapOf("tutorialscreenorientation" to "landscape"))
        val tutorial = open(LandscapeDocumentCaptureTutorialActivity::class.java)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, tutorial.requestedOrientation)
        tap(tutorial, R.id.capture_tutorial_close)
        // The tutorial's close has already ended the session with false, so stopping afterwards
        // adds no second result.
        VDDocumentCapture.stop(app)
        assertEquals(listOf(false), delegate.finished)
    }

    @Test
    fun documentsThatMustGoAloneAreDroppedFromLists() {
        VDDocumentCapture.startWithDocumentIDs(Delegate(), app, listOf("ES_IDCard_2015", "XX_Passport_YYYY"), null)
        // XX_Passport_YYYY must be passed alone, so when it is mixed with another ID it is dropped
        // and only the ID card stays.
        assertEquals(listOf("ES_IDCard_2015"), VDDocumentCapture.documents)
        assertEquals(mapOf("ES" to listOf("ES_IDCard_2015", "ES_IDCard_2006"), "PT" to listOf("PT_DrivingLicense_2013"),
            "XX" to listOf("XX_Passport_YYYY")), VDDocumentCapture.getCountryDocuments(app))
        // An unknown ID does not throw; it maps to VD_ERROR_DOCUMENT, which has no obverse side.
        val unknown = VDDocumentCapture.parseDocumentIdsToDocuments(app, listOf("ZZ_Unknown")).single()
        assertEquals(VDEnums.VDDocumentType.VD_ERROR_DOCUMENT, unknown.documentEnum)
        assertFalse(unknown.hasObverse())
        // An empty ID list, by contrast, fails at start with NullPointerException.
        assertThrows(NullPointerException::class.java) { VDDocumentCapture.startWithDocumentIDs(Delegate(), app, emptyList(), null) }
    }

    @Test
    fun stoppingLeavesTheCallersSingleDocumentListAsItWas() {
        // A mutable list lets the test see whether the session edited the caller's list; stopping
        // must leave it as it was given.
        val ids = mutableListOf("ES_IDCard_2015")
        VDDocumentCapture.startWithDocumentIDs(Delegate(), app, ids, null)
        VDDocumentCapture.stop(app)
        assertEquals(listOf("ES_IDCard_2015"), ids)
    }
}
