package webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/** Hands the page's file chooser requests on. */
class FileChooserChromeClient(
    private val onFileChooser: (ValueCallback<Array<Uri>>?, WebChromeClient.FileChooserParams?) -> Unit,
) : WebChromeClient() {
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        onFileChooser(filePathCallback, fileChooserParams)
        return true
    }
}

/** Reports a main page that failed to load. */
open class PageErrorClient(private val onPageError: () -> Unit) : WebViewClient() {
    /**
     * The framework calls this for the main page only.
     */
    @Deprecated("Deprecated in Android")
    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) = onPageError()
}
