/*
 * Shows web content in a WebView under a toolbar, switches to a Compose error view when loading
 * fails, and passes navigation, retry, back and file-chooser decisions to an injected presenter.
 * The callbacks wired in setupViews send WebView events to the presenter. The presenter answers
 * through the WebContentView methods here. For file uploads, onFileChooser stores the page's
 * callback, the presenter may call openGallery or openCamera, and the returned content is copied
 * into a file whose Uri goes back to the page.
 */
package com.cydaza.rider.web

import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.res.stringResource
import base.BaseActivity
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityWebBinding
import com.cydaza.rider.web.ErrorContent
import di.ActivityScope
import files.FileUtils
import java.util.Locale
import javax.inject.Inject
import theme.AppTheme
import ui.TextResource
import ui.hide
import ui.show
import ui.visibleOrGone
import viewbinding.ViewBindingDelegate
import webview.HelpPagePresenter
import webview.ImageChooserContract
import webview.WebContentView
import webview.setupWebView

class WebActivity :
    BaseActivity(),
    WebContentView {
    @Inject @ActivityScope
    lateinit var presenter: HelpPagePresenter

    override val binding: ActivityWebBinding by ViewBindingDelegate(ActivityWebBinding::inflate)

    /**
     * The WebView's upload callback. It is kept until handleFileResult or cancelFileChooser hands
     * it a value.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * The last Uri array given to the page. cancelFileChooser passes it back, and it is reset when
     * back navigation stays inside the WebView.
     */
    private var selectedUris: Array<Uri>? = null

    private val getContentLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), ::handleGalleryResult)

    /**
     * Receives the Uri created in openCamera. The contract gets the chooser title resource.
     */
    private val cameraLauncher =
        registerForActivityResult(ImageChooserContract(R.string.help_image_chooser_title), ::handleCameraResult)

    override fun showToolbar() {
        with(binding) { webViewToolbar.show() }
    }

    override fun hideToolbar() {
        with(binding) { webViewToolbar.hide() }
    }

    override fun openGallery() {
        getContentLauncher.launch("*/*")
    }

    override fun openCamera() {
        val imageUri = FileUtils.createImageUri(this)
        cameraLauncher.launch(imageUri)
    }

    override fun setDomStorageEnabled2(enabled: Boolean) {
        binding.webView.settings.domStorageEnabled = enabled
    }

    override fun loadUrl(
        url: String,
        headers: HashMap<String, String>,
        cookies: HashMap<String, String>,
    ) {
        // Builds a single string from the pairs, for example a=1 and b=2 give "a=1;b=2".
        // loadWithCookies later splits it on ";" and sets each pair on its own.
        val cookie =
            cookies.map { (key, value) ->
                "$key=$value"
            }.joinToString(";")
        // This changes the caller's map in place.
        headers.addAcceptLanguageHeader()
        CookieManager.getInstance().apply {
            // Loading starts only in the removal callback, so the new cookies are set after the
            // old session cookies are gone and cannot be cleared by that removal.
            removeSessionCookies {
                loadWithCookies(url, cookie, headers)
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        setupComposedViews()
        // The toolbar loading indicator stays until onToolbarAction or showError removes it.
        binding.webViewToolbar.showLoading()
        binding.webView.setupWebView(
            onUrlRequested = this::onUrlRequested,
            onToolbarTitleGone = this::onToolbarAction,
            onLoadError = this::onLoadError,
            shouldOverrideFilterCallback = this::shouldOverrideUrl,
            onFileChooser = ::onFileChooser,
        )
        binding.webViewToolbar.setOnBackPressedListener {
            onToolbarBack()
        }
    }

    override fun onBackPressed() {
        // Back first steps through the WebView history. The presenter is told, and the activity
        // goes back, only when no history is left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            selectedUris = null
        } else {
            presenter.onBackPressed()
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter is assigned before the base class's
        // creation code runs.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
    }

    private fun CookieManager.loadWithCookies(
        url: String,
        cookie: String,
        headers: HashMap<String, String>,
    ) {
        setAcceptCookie(true)
        cookie.split(";").forEach { setCookie(url, it) }
        binding.webView.loadUrl(url, headers)
    }

    private fun HashMap<String, String>.addAcceptLanguageHeader() {
        // A header the caller supplied is kept. Otherwise the device language is used, for example
        // an en_US locale gives "en".
        if (this["Accept-Language"] == null) {
            this["Accept-Language"] = Locale.getDefault().language
        }
    }

    private fun setupComposedViews() {
        binding.errorView.setContent {
            AppTheme(useDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                ErrorContent(
                    message = stringResource(R.string.generic_error_retry_message),
                    buttonText = stringResource(R.string.generic_error_retry_button),
                    onReloadClick = ::retryTapped,
                )
            }
        }
    }

    private fun retryTapped() {
        with(binding) {
            webView.visibleOrGone(true)
            errorView.visibleOrGone(false)
        }
        // The views are shown again before the presenter retries. showWebContent then applies the
        // same visibility changes once more.
        presenter.onRetry()
        showWebContent()
    }

    private fun showError() {
        with(binding) {
            webView.visibleOrGone(false)
            webViewToolbar.removeLoading()
            errorView.visibleOrGone(true)
        }
    }

    private fun onToolbarAction() {
        binding.webViewToolbar.removeLoading()
    }

    private fun onToolbarBack() {
        onBackPressed()
    }

    private fun onLoadError() {
        showError()
    }

    private fun showWebContent() {
        with(binding) {
            webView.visibleOrGone(true)
            errorView.visibleOrGone(false)
        }
    }

    private fun onUrlRequested(url: String) {
        presenter.onUrlRequested(url)
    }

    private fun shouldOverrideUrl(url: String): Boolean = presenter.shouldOverrideUrl(url)

    override fun setToolbarTitle(title: TextResource?) {
        binding.webViewToolbar.setTitle(title?.resolve(this))
    }

    private fun onFileChooser(
        callback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?,
    ) {
        // The callback is stored here so that the later launcher result, or a cancel, can answer
        // the page.
        this.filePathCallback = callback
        presenter.onFileChooserRequested(params = fileChooserParams)
    }

    private fun handleGalleryResult(uri: Uri?) {
        handleFileResult(uri)
    }

    private fun handleCameraResult(uri: Uri?) {
        handleFileResult(uri)
    }

    // Hands the last selection (or null) back to the web page and releases the callback.
    fun cancelFileChooser() {
        filePathCallback?.onReceiveValue(selectedUris)
        filePathCallback = null
    }

    private fun handleFileResult(
        uri: Uri?,
    ) {
        if (uri != null) {
            // Copies the picked content into a local file, so the page gets a file Uri rather than
            // the picker's own Uri.
            val file = FileUtils.copyToFile(this, uri)
            selectedUris = arrayOf(Uri.fromFile(file))
            filePathCallback?.onReceiveValue(selectedUris)
        } else {
            // A null uri means nothing was picked or captured. The page then gets whatever
            // selectedUris holds, which may be null.
            cancelFileChooser()
        }
    }
}
