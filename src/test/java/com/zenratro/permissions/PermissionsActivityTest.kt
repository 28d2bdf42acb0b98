/*
 * Drives PermissionsActivity with a PERMISSIONS_EXTRA list that names CAMERA twice, using
 * Robolectric's permission and dialog shadows. When a rationale is due, a dialog comes first, and
 * the system request is made only from its positive button. Otherwise the request goes out at
 * once. Results reach PermissionsResultNotifier listeners, which the tests register before
 * starting the activity. The duplicate entry is expected to come out as a single requested
 * permission.
 */
package com.zenratro.permissions

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PermissionsActivityTest {
    private val intent = Intent(RuntimeEnvironment.getApplication(), PermissionsActivity::class.java)
        .putStringArrayListExtra("PERMISSIONS_EXTRA", arrayListOf(Manifest.permission.CAMERA, Manifest.permission.CAMERA))

    private fun start(rationale: Boolean): PermissionsActivity {
        val controller = Robolectric.buildActivity(PermissionsActivity::class.java, intent)
        // Sets the rationale flag on the package manager shadow before setup(), which runs the
        // activity's lifecycle, so the activity sees the flag from its first step.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, rationale)
        return controller.setup().get()
    }

    /**
     * The one-element array lets the listener lambda raise a count the test reads afterwards.
     */
    private fun countResults(): IntArray {
        val count = intArrayOf(0)
        // The listener is added to the notifier object, and this file never removes it.
        PermissionsResultNotifier.addListener { count[0]++ }
        return count
    }

    @Test
    fun acceptingTheRationaleAsksTheSystemOnceAndReportsTheResult() {
        val results = countResults()
        val activity = start(rationale = true)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        // The two CAMERA entries in the extra are expected to be requested as one permission.
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // Robolectric does not answer permission requests itself, so the test feeds the grant back
        // with the recorded request code and permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(1, results[0])
        assertTrue(activity.isFinishing)
    }

    @Test
    fun decliningTheRationaleFinishesWithoutAsking() {
        val results = countResults()
        val activity = start(rationale = true)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Declining records no system request at all, yet the listeners still get one result and
        // the screen finishes.
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
        assertEquals(1, results[0])
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancellingTheRationaleFinishesWithoutAsking() {
        val results = countResults()
        val activity = start(rationale = true)
        // Cancelling the dialog, for example with back, is expected to behave like declining.
        ShadowDialog.getLatestDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
        assertEquals(1, results[0])
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theResultTellsWhichPermissionsWereGrantedOrDenied() {
        val statuses = mutableListOf<List<PermissionStatus>>()
        PermissionsResultNotifier.addListener { statuses.add(it) }
        val granted = start(rationale = false)
        val request = shadowOf(granted).lastRequestedPermission
        granted.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val declined = start(rationale = true)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The grant reports Granted and the declined rationale reports Denied, one single-item
        // list for each activity.
        assertEquals(listOf(listOf(PermissionStatus.Granted), listOf(PermissionStatus.Denied)), statuses)
    }

    @Test
    fun withoutARationaleThePermissionsAreRequestedDirectly() {
        val activity = start(rationale = false)
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
    }
}
