package com.cydaza.rider.presentation.idverification

import android.os.Bundle
import android.webkit.CookieManager
import base.BaseActivity
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityIdVerificationWebviewBinding
import extensions.setVisible
import http.UserAgentHeaders
import idverification.IdVerificationPresenter
import idverification.IdVerificationView
import java.util.Locale
import javax.inject.Inject
import qualifiers.ActivityScope
import viewbinding.ActivityViewBindingDelegate
import webview.setPageListeners

class IdVerificationActivity : BaseActivity(), IdVerificationView {

    @Inject
    @ActivityScope
    lateinit var presenter: IdVerificationPresenter

    override val binding by ActivityViewBindingDelegate(ActivityIdVerificationWebviewBinding::inflate)

    override fun setupViews() {
        super.setupViews()
        binding.activityIdVerificationWebviewLoading.playAnimation()

        // Loaded URLs go to the presenter, the third callback hides the web view
        binding.webView.setPageListeners(
            { url: String -> presenter.didStartLoad(url) },
            { binding.activityIdVerificationWebviewLoading.cancelAnimation() },
            { hideWebView() }
        )

        binding.activityIdVerificationWebviewLoading.setOnBackPressedListener {
            onBackPressed()
        }
    }

    private fun hideWebView() {
        binding.webView.setVisible(false)
        binding.activityIdVerificationWebviewLoading.cancelAnimation()
    }

    override fun onBackPressed() {
        // The presenter is told first, before super closes the screen.
        presenter.didFinish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected presenter is already set when
        // base-class creation code runs.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun loadWithCookies(url: String, headers: HashMap<String, String>, cookies: HashMap<String, String>) {
        // Turns each pair into its own cookie string. For example, {a=1, b=2} becomes "a=1" and
        // "b=2", and an empty map gives an empty list.
        val cookiesString = cookies.map { "${it.key}=${it.value}" }
        // Changes the caller's map in place. The header then goes out with loadUrl below.
        addAcceptLanguage(headers)
        // Only when the headers hold this key does its value replace the web view's user agent.
        headers[UserAgentHeaders.WebView.fixedUserAgent()]?.let {
            binding.webView.settings.userAgentString = it
        }
        val cookieManager = CookieManager.getInstance()
        // Session cookies are cleared before the given cookies are set and the URL is loaded
        cookieManager.removeSessionCookies {
            // These steps sit in the removal callback, so they run only after session cookies are
            // gone.
            cookieManager.setAcceptCookie(true)
            cookiesString.forEach { cookieManager.setCookie(url, it) }
            binding.webView.loadUrl(url, headers)
        }
    }

    fun addAcceptLanguage(headers: HashMap<String, String>) {
        // A caller-supplied value is kept. The default is the bare language code, such as "en",
        // with no region.
        if (headers["Accept-Language"] == null) {
            headers["Accept-Language"] = Locale.getDefault().language
        }
    }
}
