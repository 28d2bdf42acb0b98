/*
 * Robolectric tests drive the document-validation screen against the store that Companions.signIn
 * returns. The camera permission is granted and the file-provider cache cleared before each test.
 * send picks the button for one side, answers the capture intent by writing bytes into
 * cacheDir/camera under the output uri's last segment, and returns OK. The tests check that the
 * state text moves from missing to incomplete to pending, that both sides land in the store, and
 * that a seeded rejected document and a failed upload show their texts.
 */
package com.cydaza.movo.presentation.documentsValidation

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.companions.Companions
import com.google.gson.JsonObject
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.rider.Store

/** Document validation: each side's picture is sent to the rider server stand-in and the state shown. */
@RunWith(RobolectricTestRunner::class)
class DocumentsValidationActivityTest {
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = Companions.signIn()
        // Granted up front, because send expects the click to start the capture intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // the file provider keeps its roots in a static cache; each test has its own cache folder
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun signOut() = Companions.signOut()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open() = Robolectric.buildActivity(DocumentsValidationActivity::class.java).setup().get().also { idle() }

    private fun DocumentsValidationActivity.state() = findViewById<TextView>(R.id.documentsState).text.toString()

    /** Sends the side: its button opens the camera, which writes a picture and answers OK. */
    private fun DocumentsValidationActivity.send(side: String) {
        val sides = findViewById<LinearLayout>(R.id.documentsVariants)
        (0 until sides.childCount).map { sides.getChildAt(it) as Button }
            .first { it.text == getString(R.string.documents_validation_send, side) }.performClick()
        idle()
        val camera = shadowOf(this).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // 1024 bytes, each of value 7, are written to the file the screen will upload, in place of
        // a photo.
        File(File(cacheDir, "camera"), output.lastPathSegment!!).writeBytes(ByteArray(1024) { 7 })
        shadowOf(this).receiveResult(camera.intent, Activity.RESULT_OK, null)
        idle()
    }

    @Test
    fun bothSidesSentShowTheDocumentsBeingChecked() {
        val activity = open()
        // With nothing seeded the state is "missing"; one side gives "incomplete", and both sides
        // give "pending".
        assertEquals(activity.getString(R.string.documents_validation_state_missing), activity.state())

        activity.send("front")
        assertEquals(activity.getString(R.string.documents_validation_state_incomplete), activity.state())
        activity.send("back")

        assertEquals(activity.getString(R.string.documents_validation_state_pending), activity.state())
        // The record key is user "7" joined with "asset_sharing", and its "sides" object gains one
        // key per side sent.
        assertEquals(setOf("front", "back"), store.get("documents", "7/asset_sharing").getAsJsonObject("sides").keySet())
    }

    @Test
    fun rejectedDocumentsSaySoAndASendThatFailsShowsItsError() {
        // A seeded rejected driving licence with no sides, shown as the rejected state on open.
        store.put("documents", "7/asset_sharing", JsonObject().apply {
            addProperty("document_type", "driving_license"); add("sides", JsonObject()); addProperty("state", "rejected")
        })
        val activity = open()
        assertEquals(activity.getString(R.string.documents_validation_state_rejected), activity.state())

        // With token record "t1" removed from the store, the upload fails, and the error view
        // shows the upload-error text.
        store.remove("tokens", "t1")
        activity.send("front")

        val error = activity.findViewById<TextView>(R.id.documentsError)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.documents_validation_upload_error), error.text.toString())
    }
}
