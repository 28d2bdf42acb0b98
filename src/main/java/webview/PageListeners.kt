package webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.WebView

/**
 * Runs pages with JavaScript and reports each page that starts loading, each that finished and a
 * main page that failed to load.
 */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.setPageListeners(onPageStarted: (String) -> Unit, onPageFinished: () -> Unit, onError: () -> Unit) {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    webViewClient = object : PageErrorClient(onError) {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) = onPageStarted(url)

        override fun onPageFinished(view: WebView, url: String) = onPageFinished()
    }
}
