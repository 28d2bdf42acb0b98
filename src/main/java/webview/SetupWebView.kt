package webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * Runs pages with JavaScript; reports each page that starts, a loaded page and a page that failed
 * to load, lets the caller take over an address, and hands the page's file chooser requests on.
 */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.setupWebView(
    onUrlRequested: (String) -> Unit,
    onToolbarTitleGone: () -> Unit,
    onLoadError: () -> Unit,
    shouldOverrideFilterCallback: (String) -> Boolean,
    onFileChooser: (ValueCallback<Array<Uri>>?, WebChromeClient.FileChooserParams?) -> Unit,
) {
    settings.javaScriptEnabled = true
    webViewClient = object : PageErrorClient(onLoadError) {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) = onUrlRequested(url)

        override fun onPageFinished(view: WebView, url: String) = onToolbarTitleGone()

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            shouldOverrideFilterCallback(request.url.toString())
    }
    webChromeClient = FileChooserChromeClient(onFileChooser)
}
