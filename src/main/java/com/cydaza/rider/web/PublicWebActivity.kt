/*
 * Shows a public web page in a WebView with a toolbar, a Compose error view and single-file
 * upload. onCreate injects dependencies and hands the presenter the title and URL parsed from the
 * intent before super.onCreate runs. loadWebPage, setScreenTitle and openFilePicker implement
 * PublicWebView. A file chooser request from the page stores its callback and asks the presenter;
 * the picker result is converted to a file URI and returned through that callback. Page errors
 * swap the WebView for the error screen, whose retry button restores it and notifies the
 * presenter.
 */
package com.cydaza.rider.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.ValueCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.res.stringResource
import base.BaseActivity
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityWebBinding
import components.ErrorScreen
import qualifiers.ActivityScope
import files.FileUriResolver
import java.util.Locale
import javax.inject.Inject
import theme.AppTheme
import ui.TextResource
import ui.setVisible
import viewbinding.ViewBindingProperty
import webview.WebPage
import webview.configureWebView

class PublicWebActivity : BaseActivity(), PublicWebView {

    @Inject @ActivityScope lateinit var presenter: PublicWebPresenter

    override val binding: ActivityWebBinding by ViewBindingProperty(ActivityWebBinding::inflate)

    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    private var selectedFileUris: Array<Uri>? = null

    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        handleFileResult(uri)
    }

    override fun loadWebPage(url: String, headers: HashMap<String, String>, cookies: HashMap<String, String>) {
        // Cookies are turned into key=value pairs, each set on its own, e.g. {a=1, b=2} gives "a=1" and "b=2".
        val cookiePairs = cookies.entries.map { "${it.key}=${it.value}" }
        // Mutates the passed-in headers map in place.
        addAcceptLanguageHeader(headers)

        CookieManager.getInstance().apply {
            // Cookies are written and the page is loaded only inside the removeSessionCookies
            // callback, so earlier session cookies are cleared before the new ones are set.
            removeSessionCookies { setAcceptCookie(true); cookiePairs.forEach { setCookie(url, it) }; binding.webView.loadUrl(url, headers) }
        }
    }

    override fun setupViews() {
        super.setupViews()
        setupComposedViews()

        // The spinner stays until onPageFinished or showError hides it.
        binding.toolbar.showLoading()
        binding.webView.configureWebView(
            onPageFinished = { binding.toolbar.hideLoading() },
            onPageError = { showError() },
            onFileChooser = { callback, _ ->
                fileChooserCallback = callback
                presenter.onFileChooserRequested()
            },
        )
        binding.toolbar.setOnBackPressedListener { onBackPressed() }
    }

    private fun setupComposedViews() {
        binding.errorView.setContent {
            AppTheme(useDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                ErrorScreen(
                    text = stringResource(R.string.generic_error_retry_message),
                    textButton = stringResource(R.string.generic_error_retry_button),
                    onClickRetry = this@PublicWebActivity::retryTapped,
                )
            }
        }
    }

    private fun addAcceptLanguageHeader(headers: HashMap<String, String>) {
        // Example: with a German default locale and no header, the value becomes "de"; a header
        // already supplied is kept unchanged.
        if (headers[LANGUAGE_HEADER] == null) headers[LANGUAGE_HEADER] = Locale.getDefault().language
    }

    override fun onBackPressed() {
        // Back steps through WebView history first; the activity closes only when there is no
        // earlier page.
        if (binding.webView.canGoBack()) binding.webView.goBack() else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first because presenter is lateinit and is used on the next line.
        RiderApplication.injectActivity(this)
        presenter.initialize(parseLaunchArgs(intent))
        super.onCreate(savedInstanceState)
    }

    fun parseLaunchArgs(intent: Intent): WebPage {
        // -1 means no title resource was passed; fall back to the plain title text
        val titleResId = intent.getIntExtra(PublicWebView.titleResourceKey(), -1).takeIf { it != -1 }
        val title = if (titleResId != null) {
            TextResource(titleResId)
        } else {
            // Without a title resource, the title string extra is used, defaulting to empty; the
            // !! throws only when the intent carries no extras at all.
            TextResource(intent.extras?.getString(PublicWebView.titleKey(), "")!!)
        }
        // The url extra is required; if it is absent, the !! throws.
        val url = intent.getStringExtra(PublicWebView.urlKey())!!
        return WebPage(url, title)
    }

    override fun openFilePicker() {
        // Any MIME type is accepted, and GetContent returns at most one URI.
        fileChooserLauncher.launch("*/*")
    }

    fun handleFileResult(uri: Uri?) {
        if (uri != null) {
            // FileUriResolver turns the picked URI into a File, and the WebView receives its file
            // URI as a one-element array.
            val file = FileUriResolver.toFile(this, uri)
            val selectedFiles = arrayOf(Uri.fromFile(file))
            selectedFileUris = selectedFiles
            fileChooserCallback?.onReceiveValue(selectedFiles)
        } else {
            // Nothing picked: hand back the last selection and release the callback
            fileChooserCallback?.onReceiveValue(selectedFileUris)
            fileChooserCallback = null
        }
    }

    override fun setScreenTitle(title: TextResource?) { binding.toolbar.setTitle(title?.resolve(this)) }

    private fun showError() {
        binding.webView.setVisible(false)
        binding.toolbar.hideLoading()
        binding.errorView.setVisible(true)
    }

    fun retryTapped() {
        // Retry hides the error view, asks the presenter to retry, then shows the WebView again.
        binding.errorView.setVisible(false)
        presenter.onRetryRequested()
        showWebContent()
    }

    private fun showWebContent() {
        binding.webView.setVisible(true)
        binding.errorView.setVisible(false)
    }

    companion object {
        private const val LANGUAGE_HEADER = "Accept-Language"
    }
}
