/*
 * Hosts the safety Compose screen. It injects the presenter map and the view model factory, then
 * sets Compose content themed by a dark-theme boolean resource. The screen starts at the Main
 * route, and the activity finishes when the screen invokes onClose.
 */
package com.cydaza.rider.presentation.safetykit.screen

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.res.booleanResource
import base.BaseActivity2
import base.PresenterHost
import base.PresenterView
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import javax.inject.Inject
import javax.inject.Provider
import presenter.Presenter
import theme.AppTheme
import viewmodel.AppViewModelFactory

class SafetyActivity : BaseActivity2(), PresenterHost {
    @Inject
    override lateinit var presenters: @JvmSuppressWildcards Map<Class<out PresenterView>, Provider<Presenter<*>>>

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenters and viewModelFactory are filled in
        // before any base-class creation code runs.
        RiderApplication.inject(this)

        super.onCreate(savedInstanceState)

        // Edge-to-edge is enabled before setContent, so the Compose content is laid out behind the
        // system bars from its first frame.
        enableEdgeToEdge()
        setContent {
            AppTheme(useDarkTheme = booleanResource(R.bool.dark_theme_enabled)) {
                SafetyScreen(
                    startDestination = SafetyDestination.Main.route,
                    viewModelFactory = viewModelFactory,
                    onClose = {
                        finish()
                    },
                )
            }
        }
    }
}
