/*
 * Hosts the airline loyalty screen in Compose. It feeds the view model's state and callbacks into
 * AirlineLoyaltyScreen and turns one-shot save events into success or error messages. onCreate
 * injects dependencies before anything reads the view model factory, then builds the content and
 * routes system back presses to the view model. Messages go through a remembered
 * CreditHistoryEffectHandler and are drawn by CreditHistoryEffectHost, which is kept clear of the
 * top system inset.
 */
package com.cydaza.rider.presentation.airlineloyalty

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.bravono.R
import co.EventfulContent
import com.cydaza.rider.RiderApplication
import fq.BaseActivity2
import hp.AirlineLoyaltyScreen
import i5.CreditHistoryEffectHandler
import i5.CreditHistoryEffectHost
import javax.inject.Inject
import kotlinx.coroutines.launch
import l5.AppTheme
import vn.AppViewModelFactory

class AirlineLoyaltyActivity : BaseActivity2() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * viewModels resolves lazily, so the factory is read on first access, after inject has filled
     * it in onCreate.
     */
    private val viewModel by viewModels<AirlineLoyaltyViewModel>(factoryProducer = { viewModelFactory })

    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
        setupContent()
        registerBackHandler()
    }

    private fun registerBackHandler() {
        // While this callback is enabled it replaces the default finish-on-back, so leaving the
        // screen depends on what onBackClicked does.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.onBackClicked()
        }
    }

    fun setupContent() {
        enableEdgeToEdge()
        setContent {
            // remember keeps one handler across recompositions, so the events below and the host
            // at the bottom share the same instance.
            val effectHandler = remember { CreditHistoryEffectHandler() }
            val coroutineScope = rememberCoroutineScope()

            // Showing a message is launched in the composition's scope, so it runs asynchronously
            // and is cancelled if this content leaves composition.
            EventfulContent(viewModel.events) { event ->
                when (event) {
                    AirlineLoyaltyEvent.SaveSuccess -> coroutineScope.launch { effectHandler.showSuccess(getString(R.string.profile_save_success)) }
                    AirlineLoyaltyEvent.SaveError -> coroutineScope.launch { effectHandler.showError(getString(R.string.profile_save_error)) }
                }
            }

            AppTheme(
                darkTheme = booleanResource(R.bool.dark_theme_enabled)
            ) {
                val state by viewModel.state.collectAsStateWithLifecycle()
                AirlineLoyaltyScreen(
                    state = state,
                    onBackClicked = viewModel::onBackClicked,
                    onRetryClicked = viewModel::onRetryClicked,
                    onProgramSelectedClicked = viewModel::onProgramSelectorClicked,
                    onProgramDismissed = viewModel::onDismissProgramSelector,
                    onCardValueChange = viewModel::onCardValueChange,
                    onSaveClicked = viewModel::onSaveClicked,
                    onProgramSelected = viewModel::onProgramSelected,
                    onUnsavedChangesAccepted = viewModel::onUnsavedChangesAccepted,
                    onUnsavedChangesCanceled = viewModel::onUnsavedChangesCanceled
                )
                // Keyed on Unit, this runs once each time the content enters composition,
                // including after the activity is recreated.
                LaunchedEffect(Unit) { viewModel.loadInitialData() }
                CreditHistoryEffectHost(effectHandler, modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top)))
            }
        }
    }
}
