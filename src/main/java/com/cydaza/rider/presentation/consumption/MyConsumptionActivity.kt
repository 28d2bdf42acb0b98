/*
 * Shows the journey-label consumption screen in Compose. The view model is created lazily through
 * the injected factory. The content renders state collected from stateFlow, and it handles
 * one-shot events from uiStateFlow: Close finishes the activity and LabelSelected animates the
 * shared LabelSelector. Labels load once when the themed content first composes, and again
 * whenever the screen's retry callback fires.
 */
package com.cydaza.rider.presentation.consumption

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import consumption.JourneyLabelsViewModel
import events.EventfulContent
import javax.inject.Inject
import kotlinx.coroutines.launch
import labels.ConsumptionEvent
import presentation.BaseActivity2
import selector.LabelSelector
import theme.AppTheme
import viewmodel.AppViewModelFactory

class MyConsumptionActivity: BaseActivity2() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * The viewModels delegate is lazy and reads viewModelFactory only on first access, which
     * happens inside setContent, after attachActivity has run.
     */
    private val viewModel: JourneyLabelsViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setContent {
            // Remembered so that recompositions keep the same selector, which holds the animation
            // state; the event handler and the screen both use this one instance.
            val labelSelection = remember { LabelSelector() }

            EventfulContent(
                eventFlow = viewModel.uiStateFlow,
                onEvent = { event -> when (event) {
                    ConsumptionEvent.Close -> finish()
                    is ConsumptionEvent.LabelSelected -> {
                        // Run in the activity's lifecycleScope rather than the composition, so the
                        // animation is cancelled when the activity is destroyed.
                        lifecycleScope.launch {
                            labelSelection.animateToLabel(event.labelId)
                        }
                    }
                } }
            )

            val viewState by viewModel.stateFlow.collectAsStateWithLifecycle()
            AppTheme(useDarkTheme = booleanResource(R.bool.dark_theme_enabled)) {
                // The Unit key runs this once per composition. Recompositions do not reload, but a
                // recreated activity builds a new composition and loads again.
                LaunchedEffect(Unit) {
                    viewModel.loadLabels()
                }
                MyConsumptionScreen(
                    state = viewState,
                    labelSelector = labelSelection,
                    onLabelSelected = viewModel::onLabelSelected,
                    onBackPressed = viewModel::onBackPressed,
                    onRetry = viewModel::loadLabels
                )
            }
        }
    }

}
