/*
 * Hosts a Compose privacy-preferences screen that gets its state and one-off events from an
 * injected PrivacyViewModel. onCreate injects dependencies, then sets Compose content that wraps
 * the screen in PaymentScaffold with a remembered WhisperState. The screen renders uiState, passes
 * back and row clicks to the view model, loads once on first composition and refreshes on resume.
 * Updated and Error events become whisper messages, which are emitted on the activity's lifecycle
 * scope and shown by WhisperHost.
 */
package com.cydaza.rider.presentation.privacy.home

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import cr.ViewHelper
import cs.ObserveState
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.BaseActivity
import t5.WhisperHost
import t5.WhisperState
import u5.contentModifier
import vr.PrivacyViewModelFactory
import w5.PaymentScaffold
import z10.PrivacyContentView
import z10.PrivacyEvent
import z10.PrivacyViewModel
import z90.ActivityInjector

class PrivacyActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: PrivacyViewModelFactory

    /**
     * viewModels looks up the factory lazily on first access, so viewModelFactory must be injected
     * before viewModel is read.
     */
    private val viewModel: PrivacyViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and setupContent, so the factory is set before any
        // composition reads viewModel.
        ActivityInjector.inject(this)
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
        setupContent()
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // Only a non-null parent is passed to ViewHelper.prepare; inflation goes through the base
        // implementation either way.
        if (parent != null) ViewHelper.prepare(parent)
        return super.onCreateView(parent, name, context, attrs)
    }

    private fun setupContent() {
        setContent { ThemedPrivacyContent() }
    }

    @Composable
    private fun ThemedPrivacyContent() {
        // remember keeps one WhisperState across recompositions, shared by the event handler and
        // WhisperHost.
        val whisperState = remember { WhisperState() }
        PaymentScaffold(
            darkTheme = booleanResource(R.bool.dark_theme_enabled)
        ) { PrivacyScreen(whisperState) }
    }

    @Composable
    private fun PrivacyScreen(whisperState: WhisperState) {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        HandleScreenEvents(whisperState)

        PrivacyContentView(
            uiState = uiState,
            onBackClicked = viewModel::onBackClicked,
            onRowClicked = viewModel::onRowClicked
        )
        WhisperHost(
            modifier = contentModifier(Modifier),
            whisperState = whisperState
        )

        // Keyed on Unit, load runs once when the screen enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) { viewModel.load() }
        // Fires on every ON_RESUME, including the first, so refresh can follow load right away.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.refresh() }
    }

    @Composable
    private fun HandleScreenEvents(whisperState: WhisperState) {
        viewModel.events.ObserveState { event ->
            when (event) {
                is PrivacyEvent.Updated -> showUpdatedWhisper(whisperState)
                is PrivacyEvent.Error -> showErrorWhisper(whisperState)
            }
        }
    }

    fun showErrorWhisper(whisperState: WhisperState) {
        // Launching on lifecycleScope ties the emission to the activity, so it is cancelled if the
        // activity is destroyed.
        lifecycleScope.launch {
            whisperState.emitError(getString(R.string.generic_error_retry_message))
        }
    }

    fun showUpdatedWhisper(whisperState: WhisperState) {
        lifecycleScope.launch {
            whisperState.emitUpdated(
                getString(R.string.privacy_preferences_updated_whisper)
            )
        }
    }
}
