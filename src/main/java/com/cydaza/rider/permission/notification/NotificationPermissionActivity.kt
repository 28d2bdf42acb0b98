/*
 * Compose activity for the notification permission screen: it injects a view model factory, starts
 * the view model once, renders its UI state, and closes when the view model emits Finish or the
 * user presses close.
 */
package com.cydaza.rider.permission.notification

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import base.BaseActivity
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import events.collectEvents
import javax.inject.Inject
import theme.AppTheme
import viewmodel.AppViewModelFactory

class NotificationPermissionActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Lazy, so the factory is read only on first access inside setContent, after injection has
     * run.
     */
    private val viewModel: NotificationPermissionViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        RiderApplication.inject(this)

        setContent {
            AppTheme(
                useDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)
            ) {

                // Keyed on Unit, so start runs once per composition and again if the activity is
                // recreated.
                LaunchedEffect(Unit) { viewModel.start() }

                // Collection pauses while the activity is below the STARTED lifecycle state.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()

                viewModel.events.collectEvents(this@NotificationPermissionActivity) {
                    when (it) {
                        NotificationPermissionEvent.Finish -> finish()
                    }
                }

                NotificationPermissionScreen(
                    modifier = Modifier,
                    uiState = uiState,
                    onClosePressed = ::finish,
                    onAcceptClick = viewModel::acceptClick,
                )
            }
        }
    }
}
