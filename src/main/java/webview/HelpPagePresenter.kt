package webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import br.com.bravono.R
import kg.Environment
import session.SessionRepository
import ui.TextResource

/**
 * The in-app help page: loaded from the rider API's host (the setting kg.Environment reads) with
 * the signed-in rider's authorization, once the screen is created and again on retry. The toolbar
 * shows over the help site's pages; addresses that aren't web pages (mail, phone) go to the system.
 * A page's upload request opens the camera when the page asks for a capture, else the gallery.
 */
class HelpPagePresenter(
    private val activity: AppCompatActivity,
    private val view: WebContentView,
    private val sessionRepository: SessionRepository,
    private val environment: Environment
) : DefaultLifecycleObserver {

    init {
        activity.lifecycle.addObserver(this)
    }

    private val pageUrl: String
        get() = environment.baseUrl() + HELP_PATH

    override fun onCreate(owner: LifecycleOwner) {
        view.setToolbarTitle(TextResource(R.string.help_title))
        view.setDomStorageEnabled2(true)
        load()
    }

    fun onRetry() = load()

    /** Nothing is pending when the screen closes. */
    fun onBackPressed() = Unit

    fun onUrlRequested(url: String) {
        if (Uri.parse(url).host == Uri.parse(pageUrl).host) view.showToolbar() else view.hideToolbar()
    }

    fun shouldOverrideUrl(url: String): Boolean {
        val scheme = Uri.parse(url).scheme
        if (scheme == "http" || scheme == "https") return false
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this address; stay on the page.
        }
        return true
    }

    fun onFileChooserRequested(params: WebChromeClient.FileChooserParams?) {
        if (params?.isCaptureEnabled == true) view.openCamera() else view.openGallery()
    }

    private fun load() {
        val headers = hashMapOf<String, String>()
        sessionRepository.session()?.authorization()?.authorizationHeader?.let { headers["Authorization"] = it }
        view.loadUrl(pageUrl, headers, hashMapOf())
    }

    companion object {
        const val HELP_PATH = "help"
    }
}
