package webview

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Runs pages with JavaScript, reports a loaded page and a page that failed to load, and hands the
 * page's file chooser requests on.
 */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.configureWebView(
    onPageFinished: () -> Unit,
    onPageError: () -> Unit,
    onFileChooser: (ValueCallback<Array<Uri>>?, WebChromeClient.FileChooserParams?) -> Unit,
) {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    webViewClient = object : PageErrorClient(onPageError) {
        override fun onPageFinished(view: WebView, url: String) = onPageFinished()
    }
    webChromeClient = FileChooserChromeClient(onFileChooser)
}
