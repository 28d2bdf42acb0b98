/*
 * Opens WebActivity for the signed-in rider and checks, through the WebView's shadow, that the
 * help page under the RiderServer base loads with a Bearer Authorization header and the title
 * Help. File requests from its chrome client are answered from a camera capture wrapped in a
 * chooser, or from a gallery pick, using FileChooserParams built by chooser. A page started on
 * another host hides the toolbar.
 */
package com.cydaza.rider.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.account.SignedInRider
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.rider.RiderServer

/** The in-app help page of the signed-in rider, from the rider API's host, with camera and gallery uploads. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    /**
     * Idles the main looper after setup so work the activity posted has run before the WebView is
     * read.
     */
    private fun open(): Pair<WebActivity, WebView> {
        val activity = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return activity to activity.requireViewById<WebView>(R.id.web_view)
    }

    /**
     * Minimal FileChooserParams for an image request. capture decides whether the activity offers
     * the camera, and createIntent returns a plain ACTION_GET_CONTENT.
     */
    private fun chooser(capture: Boolean) = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = capture
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent(): Intent = Intent(Intent.ACTION_GET_CONTENT)
    }

    @Test
    fun theHelpPageLoadsWithTheRidersAuthorizationAndAPictureFromTheCameraGoesToThePage() {
        val (activity, webView) = open()
        assertEquals(RiderServer.start().baseUrl() + "help", shadowOf(webView).lastLoadedUrl)
        // The header carries the signed-in session's access token t1 with the Bearer type.
        assertEquals("Bearer t1", shadowOf(webView).lastAdditionalHttpHeaders["Authorization"])
        assertEquals("Help", activity.requireViewById<TextView>(R.id.web_toolbar_title).text.toString())

        var chosen: Array<Uri>? = null
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, { chosen = it }, chooser(capture = true))
        val camera = shadowOf(activity).nextStartedActivityForResult
        // With capture on, the started intent is a chooser whose EXTRA_INTENT is the image
        // capture. EXTRA_OUTPUT on it names the uri the picture is written to.
        val capture = camera.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The test writes the picture bytes to that output itself and returns RESULT_OK with no
        // data. The page then receives the output file, which is read back by its path.
        app.contentResolver.openOutputStream(output)!!.use { it.write("picture".toByteArray()) }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)

        assertEquals("picture", File(chosen!!.single().path!!).readText())
    }

    @Test
    fun aGalleryPickCancelledAnswersThePageWithNothingAndAnotherSitesPageHidesTheToolbar() {
        val (activity, webView) = open()
        var answered = false
        // Starts as an empty array, not null, so the assertNull below shows that the callback ran
        // and passed null.
        var chosen: Array<Uri>? = arrayOf()
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, { answered = true; chosen = it }, chooser(capture = false))
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        // The WebView expects its file callback to be answered even when the pick is cancelled;
        // here a cancel answers with null.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null)
        assertEquals(true, answered)
        assertNull(chosen)

        // onPageStarted for an address on another host hides the toolbar.
        shadowOf(webView).webViewClient.onPageStarted(webView, "https://payments.example.org/form", null)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.toolbar).visibility)
    }
}
