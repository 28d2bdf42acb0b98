/*
 * Opens PublicWebActivity with a URL under the RiderServer base and a title, both passed under the
 * keys PublicWebView supplies. Through the WebView's shadow it checks the loaded address and the
 * Accept-Language header. It then answers a file chooser request with a picker result, and raises
 * a load error to see the error view and its retry.
 */
package com.cydaza.rider.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.ComposeScreen
import java.io.File
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.rider.RiderServer

/** A public page, given by its address and title, in the web view. */
@RunWith(RobolectricTestRunner::class)
class PublicWebActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var url: String

    @Before
    fun startServer() {
        // Each test starts the server here and stops it in stopServer.
        url = RiderServer.start().baseUrl() + "legal/terms"
    }

    @After
    fun stopServer() = RiderServer.stopRunning()

    /**
     * Builds the activity from an intent carrying url and the title Terms, and returns it together
     * with its web_view.
     */
    private fun open(): Pair<PublicWebActivity, WebView> {
        val intent = Intent(app, PublicWebActivity::class.java)
            .putExtra(PublicWebView.urlKey(), url)
            .putExtra(PublicWebView.titleKey(), "Terms")
        val activity = Robolectric.buildActivity(PublicWebActivity::class.java, intent).setup().get()
        return activity to activity.requireViewById<WebView>(R.id.web_view)
    }

    @Test
    fun thePageLoadsUnderItsTitleAndAFileThePageAsksForComesFromThePicker() {
        val (activity, webView) = open()
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // Accept-Language is the default locale's bare language code, for example en.
        assertEquals(Locale.getDefault().language, shadowOf(webView).lastAdditionalHttpHeaders["Accept-Language"])
        assertEquals("Terms", activity.requireViewById<TextView>(R.id.web_toolbar_title).text.toString())

        var chosen: Array<Uri>? = null
        // With null params the page's file request still starts an ACTION_GET_CONTENT picker for a
        // result. The lambda keeps what the page receives.
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, { chosen = it }, null)
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // The picked file is written into the app's files dir. The page's callback receives one
        // uri whose path reads back the same text.
        val picked = File(app.filesDir, "receipt.txt").apply { writeText("ride 42") }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        assertEquals("ride 42", File(chosen!!.single().path!!).readText())
    }

    @Test
    fun aPageThatFailsShowsTheErrorWhoseRetryLoadsItAgain() {
        val (activity, webView) = open()
        val errorView = activity.requireViewById<View>(R.id.error_view)
        // An error for the page's own URL hides the WebView and shows error_view.
        shadowOf(webView).webViewClient.onReceivedError(webView, -2, "net::ERR_CONNECTION_REFUSED", url)
        assertEquals(View.GONE, webView.visibility)
        assertEquals(View.VISIBLE, errorView.visibility)

        // Loading about:blank first changes lastLoadedUrl, so the closing check shows that the
        // retry loaded the page URL again.
        webView.loadUrl("about:blank")
        ComposeScreen(activity).click(app.getString(R.string.generic_error_retry_button))

        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(View.GONE, errorView.visibility)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }
}
