/*
 * Drives the identity-check screen under Robolectric with a signed-in rider and an SDK instance
 * built before each test. open() launches the activity with the check's arguments and drains the
 * main looper, and status() reads the status line. The tests then compare that text, the progress
 * view, the selfie_verifications records in the rider store and the activity's result. signOut
 * runs after each test.
 */
package com.cydaza.rider.presentation.selfieverification

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.account.SignedInRider
import com.telrofen.welcome_sdk.IncodeWelcome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import selfie.SelfieVerificationNavigator
import stubs.rider.Store
import verification.ScanStepType

/** A journey's identity check, run through the onboarding SDK for the signed-in rider. */
@RunWith(RobolectricTestRunner::class)
class SelfieVerificationActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: Store

    @Before
    fun signIn() {
        // The returned store is the one the second test later reads the saved verification record
        // from.
        store = SignedInRider.signIn()
        // as the host app sets the SDK up
        IncodeWelcome.Builder(app, "http://127.0.0.1:1/", "key").build()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    private fun open(): SelfieVerificationActivity {
        val intent = Intent(app, SelfieVerificationActivity::class.java)
            .putExtras(SelfieVerificationActivity.createBundle(SelfieVerificationArguments("check-1", null, "region-1", false)))
        val activity = Robolectric.buildActivity(SelfieVerificationActivity::class.java, intent).setup().get()
        // With the main looper paused, posted work runs only when it is idled, so the status is
        // settled before open() returns.
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun status(activity: Activity) = activity.requireViewById<TextView>(R.id.selfie_verification_status).text.toString()

    @Test
    fun theFlowRunsIntoTheSdkUntilItsHiddenStringsAndShowsWhereItStopped() {
        val activity = open()
        // The status text is passed as the assertion message, so a failure shows what the screen
        // actually said.
        assertTrue(status(activity), status(activity).startsWith("The verification stopped: "))
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.selfie_verification_progress).visibility)
        // A flow that stops early leaves no verification record behind.
        assertEquals(emptyList<Any>(), store.list("selfie_verifications"))
    }

    @Test
    fun theLastStepDoneSendsTheResultForTheCheckAndContinueEndsWithItsStatus() {
        val activity = open()
        // Reports the back of the ID, the last step, as done straight to the presenter, then idles
        // so the result is stored and shown.
        activity.presenter.onCompleted(ScanStepType.ID_SCAN_BACK)
        ShadowLooper.idleMainLooper()

        // The record is looked up by the check id given in open(), and its region_id must match
        // the region passed there.
        val check = store.get("selfie_verifications", "check-1")
        assertEquals("7", check.get("user_id").asString)
        assertEquals("region-1", check.get("region_id").asString)
        assertEquals("Verification: incomplete", status(activity))

        // Continue hands the shown status back as EXTRA_STATUS with RESULT_OK and finishes the
        // screen.
        activity.requireViewById<View>(R.id.selfie_verification_continue).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("incomplete", shadowOf(activity).resultIntent.getStringExtra(SelfieVerificationNavigator.EXTRA_STATUS))
    }
}
