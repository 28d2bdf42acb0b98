/*
 * Robolectric tests drive the finish-picture screen against the in-memory store that
 * Companions.signIn returns. Each test seeds asset a1 as "in_use" and a journey j1 in a chosen
 * state. It opens the screen for that journey, then takes and sends a picture or skips it. It then
 * checks the journey and asset records in the store, and whether the screen finished with a result
 * or showed a dialog. The helpers idle the main looper after every click, so the screen's posted
 * work is done before anything is asserted.
 */
package com.cydaza.assetsharing.presentation.finishpicture

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import br.com.bravono.R
import com.cydaza.rider.presentation.companions.Companions
import com.google.gson.JsonObject
import java.io.File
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.rider.Store

/** The finish picture of an asset-sharing ride: the picture taken and sent ends the ride at the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AssetSharingFinishPictureActivityTest {
    /**
     * The Robolectric application, used to grant the permission and to build the screen's intent.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: Store

    @Before
    fun signIn() {
        // The returned store is what the screen's requests read and change, so tests seed it
        // before opening and read it back afterwards.
        store = Companions.signIn()
        // Granted before the screen opens, because takePicture expects the button click to start
        // the capture intent directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // the file provider keeps its roots in a static cache; each test has its own cache folder
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Asset a1 starts "in_use"; the first test expects "available" once the ride has ended.
        store.put("assets", "a1", JsonObject().apply { addProperty("id", "a1"); addProperty("state", "in_use") })
    }

    @After
    fun signOut() = Companions.signOut()

    /**
     * Journey j1 links asset a1 to user "7". The state decides the outcome: "started" can be
     * ended, and "reserved" is refused in the last test.
     */
    private fun journey(state: String) = store.put("as_journeys", "j1", JsonObject().apply {
        addProperty("id", "j1"); addProperty("asset_id", "a1"); addProperty("user_id", "7"); addProperty("state", state)
    })

    /**
     * Runs every task queued on the main looper, so work posted by a click has finished.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): AssetSharingFinishPictureActivity {
        val intent = Intent(app, AssetSharingFinishPictureActivity::class.java)
            .putExtras(AssetSharingFinishPictureActivity.newArgs("j1", "a1", "scooter", true, "movo"))
        // setup() takes the screen through create, start and resume before the first idle.
        return Robolectric.buildActivity(AssetSharingFinishPictureActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Takes the picture: the camera writes it where the screen's file provider points and answers OK. */
    private fun AssetSharingFinishPictureActivity.takePicture() {
        findViewById<View>(R.id.button).performClick()
        idle()
        // Pops the capture intent that the button started; the assertion below checks that it is
        // ACTION_IMAGE_CAPTURE.
        val camera = shadowOf(this).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The output uri is the one the screen created. Only its last segment is used, because the
        // test writes the file straight into cacheDir/camera.
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // A real 64x48 grey JPEG at quality 90 is written there, so the screen sends a non-empty
        // picture and picture_bytes comes out above zero.
        File(File(cacheDir, "camera"), output.lastPathSegment!!).outputStream().use { file ->
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                .compress(Bitmap.CompressFormat.JPEG, 90, file)
        }
        // The result carries no data intent, so the screen has to read the picture from the file
        // it asked the camera to fill.
        shadowOf(this).receiveResult(camera.intent, Activity.RESULT_OK, null)
        idle()
    }

    private fun AssetSharingFinishPictureActivity.sendPicture() {
        findViewById<View>(R.id.confirmButton).performClick()
        idle()
    }

    @Test
    fun thePictureTakenAndSentEndsTheRide() {
        journey("started")
        val activity = open()
        assertEquals(activity.getString(R.string.as_finish_picture_scooter_title), activity.findViewById<TextView>(R.id.tvTitle).text)

        activity.takePicture()
        // The preview group becomes visible only after the OK result has been handled.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.grPreviewPicture).visibility)
        activity.sendPicture()

        // Sending ends the ride: the screen finishes with RESULT_OK, the journey becomes
        // "finished" with its picture size stored, and asset a1 is freed.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val ended = store.get("as_journeys", "j1")
        assertEquals("finished", ended.get("state").asString)
        assertTrue(ended.get("picture_bytes").asInt > 0)
        assertEquals("available", store.get("assets", "a1").get("state").asString)
    }

    @Test
    fun skippingThePictureEndsTheRideWithoutOne() {
        journey("started")
        val activity = open()

        // Skip sends nothing, so the finished journey has no picture_bytes key.
        activity.findViewById<View>(R.id.skipButton).performClick()
        idle()

        assertTrue(activity.isFinishing)
        val ended = store.get("as_journeys", "j1")
        assertEquals("finished", ended.get("state").asString)
        assertFalse(ended.has("picture_bytes"))
    }

    @Test
    fun aRideTheServerWontEndOffersToSendThePictureAgain() {
        // The store refuses to end a "reserved" journey, so the send fails.
        journey("reserved")
        val activity = open()
        activity.takePicture()
        activity.sendPicture()

        // On failure the screen stays open, shows the send-failed message in an AlertDialog, and
        // leaves the journey "reserved".
        assertFalse(activity.isFinishing)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.as_finish_picture_send_failed), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("reserved", store.get("as_journeys", "j1").get("state").asString)
    }
}
