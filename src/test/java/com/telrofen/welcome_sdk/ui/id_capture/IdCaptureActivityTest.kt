/*
 * Launches IdCaptureActivity under Robolectric and follows its capture step. The fragment in
 * onboard_sdk_fragment_container must be an IdCaptureFragment whose root holds a framed ImageView
 * first and a capture Button second. A click on that button must post one front scan with a
 * non-empty image file to frontIdScanBus and finish the activity. The facade field is built when
 * the test instance is created, before any activity starts.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import androidx.core.view.children
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ui.id_capture.fragments.IdCaptureFragment
import java.io.File
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IdCaptureActivityTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private val welcome = IncodeWelcome.Builder(application, "http://127.0.0.1:1/", "key").build()

    @Test
    fun captureShowsTheCameraFrameAndPostsTheFrontScan() {
        val scans = welcome.frontIdScanBus.test()
        val activity = Robolectric.buildActivity(IdCaptureActivity::class.java).setup().get()
        // Lets queued main-looper work, such as the fragment transaction, run before the container
        // is queried.
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.onboard_sdk_fragment_container)
        assertTrue(fragment is IdCaptureFragment)
        // Relies on child order: index 0 is the frame image and index 1 the capture button.
        // Another layout order would break the casts below.
        val step = (fragment!!.requireView() as android.view.ViewGroup).children.toList()
        assertNotNull((step[0] as ImageView).drawable)

        (step[1] as Button).performClick()
        // Idles again so main-looper work queued by the click has run before the bus and the file
        // are read.
        shadowOf(Looper.getMainLooper()).idle()

        val scan = scans.values().single()
        assertTrue(File(scan.idImagePath!!).length() > 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backBeforeTheCaptureClosesTheScreen() {
        val activity = Robolectric.buildActivity(IdCaptureActivity::class.java).setup().get()
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
