/*
 * Shows the rider's credit history in a Compose screen. The caller passes the source string built
 * by toBundle, which is read back once through the lazy source property. After injection, onCreate
 * sets the content. The content forwards view-model navigation events to a shared effect handler,
 * collects UI state, and triggers the first load. A successful result for request code 25 triggers
 * a refresh.
 */
package com.cydaza.rider.presentation.payment.credit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseActivity2
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import credit.CreditHistoryViewModel
import effects.CreditHistoryEffectHandler
import events.EventfulContent
import extensions.runOnResult
import javax.inject.Inject
import kotlinx.coroutines.launch
import model.CreditHistoryUiEvent
import l5.AppTheme
import viewmodel.AppViewModelFactory

class CreditHistoryNativeActivity : BaseActivity2() {

    companion object {
        /**
         * The key must match the one parseSource reads, and only the string value is stored.
         */
        fun toBundle(source: CreditHistorySource) = bundleOf(
            "extra_source" to source.value
        )
    }

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory
    val viewModel by viewModels<CreditHistoryViewModel> { viewModelFactory }
    /**
     * This is null when the extra is absent or when fromString returns null, and load receives it
     * as is.
     */
    private val source by lazy { parseSource() }

    private fun parseSource(): CreditHistorySource? {
        val sourceString = intent?.getStringExtra("extra_source") ?: return null
        return CreditHistorySource.fromString(sourceString)
    }

    private fun setupViews() {
        setContent {
            // Remembered so that event handling and the screen share one handler across
            // recompositions.
            val effectHandler = remember { CreditHistoryEffectHandler() }
            val uiEventChannel = viewModel.eventFlow
            EventfulContent(eventFlow = uiEventChannel) { event ->
                handleEvent(effectHandler, event)
            }
            val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
            AppTheme(darkTheme = booleanResource(R.bool.dark_theme_enabled)) {
                // The Unit key runs load once when this enters composition, not on every
                // recomposition.
                LaunchedEffect(Unit) {
                    viewModel.load(source)
                }
                CreditHistoryScreen(effectHandler, uiState)
            }
        }
    }

    private fun handleEvent(effectHandler: CreditHistoryEffectHandler, event: CreditHistoryUiEvent) {
        when (event) {
            is CreditHistoryUiEvent.Navigation -> lifecycleScope.launch {
                effectHandler.handle(event.value)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the history when the activity started with request code 25 finished successfully
        if (requestCode == 25 && resultCode == Activity.RESULT_OK) {
            runOnResult {
                viewModel.refresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // viewModelFactory is lateinit, so it must be injected before the viewModel delegate is
        // first read.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
        setupViews()
    }

}
