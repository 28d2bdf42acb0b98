package com.cydaza.rider.presentation.splash

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import launch.LaunchSequence
import splashview.SplashView
import timber.log.Timber

/**
 * Runs the launch sequence once the splash is shown, and again when the screen it waited for
 * returns.
 */
class SplashPresenter(
    private val view: SplashView,
    lifecycle: Lifecycle,
    private val launchSequence: LaunchSequence
) : DefaultLifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    /**
     * The launch runs after the splash's first frame: posted once it is created.
     */
    override fun onCreate(owner: LifecycleOwner) {
        Handler(Looper.getMainLooper()).post { launch() }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == LaunchSequence.PERMISSION_REQUEST) {
            launch()
        }
    }

    private fun launch() {
        view.showSplashMode(SplashMode.Loading)
        try {
            launchSequence.run(view.getDeepLinkUri())
        } catch (@Suppress("TooGenericExceptionCaught") e: RuntimeException) {
            Timber.e(e, "Launch failed")
            view.showSplashMode(SplashMode.Error)
        }
    }
}
