/*
 * Splash screen driven by SplashPresenter through the SplashView callbacks. onCreate injects the
 * presenter, switches the window to edge-to-edge and sets Compose content. The presenter then
 * pushes a SplashMode, which the Compose tree renders, or asks for the blocking Play Services
 * dialog. It can also read the deep link URI and receive activity results.
 */
package com.cydaza.rider.presentation.splash

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.view.WindowCompat
import base.BaseActivity
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.AddTrace
import databinding.ActivitySplashComposeBinding
import javax.inject.Inject
import scopes.ActivityScope
import splashview.SplashView
import theme.AppTheme
import viewbinding.ActivityViewBindingDelegate

class SplashActivity : BaseActivity(), SplashView {

    override val binding: ActivitySplashComposeBinding by ActivityViewBindingDelegate(ActivitySplashComposeBinding::inflate)
    /**
     * Compose snapshot state that starts as Loading. Each assignment in showSplashMode makes the
     * setContent block recompose SplashContainer with the new mode.
     */
    private var splashMode by mutableStateOf(SplashMode.Loading)

    @Inject
    @ActivityScope
    lateinit var presenter: SplashPresenter

    @AddTrace(enabled = true, name = "SplashActivityOnCreateTrace")
    override fun onCreate(savedInstanceState: Bundle?) {
        // This manual trace spans injection, base setup and Compose setup, and stops only after
        // setupComposedViews returns.
        val trace = FirebasePerformance.startTrace("SplashActivityOnCreateTrace")
        // Injection runs before super.onCreate, so presenter is already assigned when
        // BaseActivity.onCreate runs.
        RiderApplication.injectSplashActivity(this)
        super.onCreate(savedInstanceState)
        // With decor fitting turned off, content draws behind the system bars, so the Compose
        // layout must handle insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setupComposedViews()
        trace.stop()
    }

    override fun showSplashMode(splashMode: SplashMode) {
        this.splashMode = splashMode
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request and result codes reach the presenter; the data Intent goes no further
        // than super.
        presenter.onActivityResult(requestCode, resultCode)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getDeepLinkUri(): Uri? {
        // Only ACTION_VIEW launches count as deep links: a launcher start returns null even if its
        // intent carries data.
        return if (intent.action == Intent.ACTION_VIEW) intent.data else null
    }

    private fun setupComposedViews() {
        binding.containerCompose.setContent {
            // The dark theme comes from a boolean resource, so it follows resource qualifiers
            // rather than a runtime toggle.
            AppTheme(useDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                SplashContainer(
                    error = this.splashMode,
                )
            }
        }
    }

    override fun showGooglePlayServicesDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.google_play_services_mandatory_title)
            .setMessage(R.string.google_play_services_mandatory_message)
            .setPositiveButton(R.string.general_ok) { _, _ ->
                finish()
            }
            .create()
            .show()
    }
}
