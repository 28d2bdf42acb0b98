package webview

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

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
    webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) = onPageFinished()

        /**
         * The framework calls this for the main page only.
         */
        @Deprecated("Deprecated in Android")
        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) = onPageError()
    }
    webChromeClient = object : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            onFileChooser(filePathCallback, fileChooserParams)
            return true
        }
    }
}
