/*
 * Drives the QR scan activity for a signed-in rider with one available asset whose qr_code is
 * CYD-A1. Each test shows the camera a code, starts the scanner's surface by hand, and reads the
 * outcome from the activity's result and from the server's store. A matching code is expected to
 * reserve the asset and a new as_journeys entry and to finish with RESULT_OK. An unmatched code
 * shows an error and stores nothing, and a denied camera request leads through a dialog to the
 * app's settings.
 */
package com.cydaza.movo.presentation.qrscan

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import br.com.bravono.R
import com.cydaza.rider.presentation.companions.Companions
import com.google.android.gms.vision.CameraSource
import com.google.gson.JsonObject
import f8.QrScanPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.rider.Store

/** The QR scan screen: the camera's code reserves its asset at the rider server stand-in. */
@RunWith(RobolectricTestRunner::class)
class QrScanActivityTest {
    /**
     * Set by signIn before each test; the tests read the asset's state and the as_journeys
     * collection from it.
     */
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = Companions.signIn()
        store.put("assets", "a1", JsonObject().apply {
            addProperty("id", "a1"); addProperty("qr_code", "CYD-A1"); addProperty("state", "available")
        })
    }

    @After
    fun signOut() {
        CameraSource.setPicture(null)
        Companions.signOut()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the screen with the camera permitted or not, the camera seeing [code]. */
    private fun scan(code: String, permitted: Boolean = true): QrScanActivity {
        if (permitted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        CameraSource.setPicture(QRScannerCustomViewTest.pictureWithCode(code))
        val activity = Robolectric.buildActivity(QrScanActivity::class.java).setup().get()
        // Runs the work the activity posted during setup before its views are searched for the
        // surface.
        idle()
        // Takes the first SurfaceView found depth-first under the decor view; the !! fails the
        // test if the screen has none.
        val surface = surfaceOf(activity.window.decorView)!!
        val holder = shadowOf(surface).fakeSurfaceHolder
        // The callbacks are copied with toList before firing, so callbacks that change the
        // holder's list cannot disturb the iteration.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        // Lets whatever the detection posted to the main looper run before the caller checks the
        // screen.
        idle()
        return activity
    }

    private fun surfaceOf(view: View): SurfaceView? = when (view) {
        is SurfaceView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { surfaceOf(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theCodeOfAnAssetReservesItAndTheScreenEndsWithTheJourney() {
        val activity = scan("CYD-A1")

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The id returned under EXTRA_JOURNEY_ID has to name the as_journeys entry that the server
        // created.
        val journey = store.get("as_journeys", result.resultIntent.getStringExtra(QrScanPresenter.EXTRA_JOURNEY_ID))
        assertEquals("reserved", journey.get("state").asString)
        assertEquals("reserved", store.get("assets", "a1").get("state").asString)
    }

    @Test
    fun aCodeOfNoAssetShowsItsErrorAndReservesNothing() {
        val activity = scan("NOT-A-VEHICLE")

        assertFalse(activity.isFinishing)
        val error = activity.findViewById<TextView>(R.id.qrScanError)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.qr_scan_unknown_asset), error.text.toString())
        assertTrue(store.list("as_journeys").isEmpty())
    }

    @Test
    fun aCameraDeniedForGoodOffersTheAppsSettings() {
        // No camera permission is granted here, so the last requested permission is the activity's
        // own request, which the test answers with a single PERMISSION_DENIED.
        CameraSource.setPicture(null)
        val activity = Robolectric.buildActivity(QrScanActivity::class.java).setup().get()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertTrue(activity.isFinishing)
    }
}
