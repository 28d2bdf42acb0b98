/*
 * Hosts a Compose account screen. onCreate injects dependencies, builds the UI and subscribes to
 * one-shot view-model events. Screen state from the view model feeds MyAccountContent. Success
 * events become localized messages that go through one CreditHistoryEffectHandler, which is also
 * handed to CreditHistoryScreen, so the event callbacks and the composable share that handler. The
 * view model is told about the first composition and about every resume.
 */
package com.cydaza.rider.presentation.my_account

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.foundation.layout.WindowInsets
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import br.com.bravono.R
import co.observe
import com.cydaza.rider.RiderApplication
import fq.BaseActivity2
import i5.CreditHistoryEffectHandler
import i5.CreditHistoryScreen
import javax.inject.Inject
import kotlinx.coroutines.launch
import l5.AppTheme
import viewmodel.AppViewModelFactory
import com.cydaza.rider.presentation.my_account.MyAccountContent

class MyAccountActivity : BaseActivity2() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * The view model is created lazily on first access through the injected factory, so it must
     * not be read before RiderApplication.inject runs.
     */
    private val viewModel: MyAccountViewModel by viewModels { viewModelFactory }

    /**
     * One handler serves the activity's whole lifetime. The same instance goes to
     * CreditHistoryScreen and to each show* method.
     */
    private val whisperState: CreditHistoryEffectHandler by lazy { CreditHistoryEffectHandler() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is already set when anything
        // later touches the viewModels delegate.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
        setupContent()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    private fun setupContent() {
        enableEdgeToEdge()
        setContent {
            AppTheme(darkTheme = booleanResource(R.bool.dark_theme_enabled)) {
                val state by viewModel.state.collectAsStateWithLifecycle()
                MyAccountContent(
                    content = state,
                    onItemClicked = viewModel::onRowClicked,
                    onBackClicked = ::finish
                )
                // Keyed on Unit, this runs once when the content enters composition, not on each
                // recomposition. Recreating the activity runs it again.
                LaunchedEffect(Unit) {
                    viewModel.onInitialLoad()
                }
                CreditHistoryScreen(
                    whisperState = whisperState,
                    modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top))
                )
            }
        }
    }


    fun observeViewModel() {
        // Each event maps to one string resource, which is shown through the shared handler.
        viewModel.events.observe(this) {
            when (it) {
                MyAccountEvent.TrustedContactAdded -> showTrustedContactSuccessfullyAdded(
                    whisperState = whisperState
                )

                MyAccountEvent.TrustedContactDeleted -> showTrustedContactSuccessfullyDeleted(
                    whisperState = whisperState
                )

                MyAccountEvent.ProfileUpdated -> showProfileUpdateSuccessMessage(whisperState = whisperState)
            }
        }
    }


    fun showProfileUpdateSuccessMessage(whisperState: CreditHistoryEffectHandler) {
        // The message is shown from a coroutine on lifecycleScope, which is cancelled if the
        // activity is destroyed first.
        lifecycleScope.launch {
            whisperState.showMessage(
                message = getString(R.string.profile_save_success)
            )
        }
    }

    fun showTrustedContactSuccessfullyAdded(whisperState: CreditHistoryEffectHandler) {
        lifecycleScope.launch {
            whisperState.showMessage(
                message = getString(R.string.trusted_contact_successfully_added)
            )
        }
    }

    fun showTrustedContactSuccessfullyDeleted(whisperState: CreditHistoryEffectHandler) {
        lifecycleScope.launch {
            whisperState.showMessage(
                message = getString(R.string.trusted_contact_successfully_deleted)
            )
        }
    }
}
