/*
 * Hosts the repeat-journey Compose screen. User actions on RepeatJourneyScreen become
 * RepeatJourneyEvent dispatches to the view model. The view model's state stream redraws the
 * screen, and its effect stream either closes the activity or shows an error snackbar. The view
 * model comes from ViewModelLazyInit, which reads the injected factory, so injection in onCreate
 * must run before anything first touches viewModel.
 */
package com.cydaza.rider.presentation.repeatjourney

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import effects.collectAsEffect
import javax.inject.Inject
import journeymodel.Journey
import journeymodel.RepeatJourneyEffect
import journeymodel.RepeatJourneyEvent
import journeymodel.RepeatJourneyState
import journeyscreen.RepeatJourneyScreen
import journeyviewmodel.RepeatJourneyViewModel
import kotlinx.coroutines.launch
import snackbar.SnackbarHost
import theme.AppTheme
import viewmodeldelegate.ViewModelDelegate
import viewmodelfactory.ViewModelFactory

class RepeatJourneyActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<RepeatJourneyState>

    /**
     * The lambda defers reading the lateinit viewModelFactory until ViewModelLazyInit is invoked,
     * since reading it earlier would throw.
     */
    private val viewModel: RepeatJourneyViewModel by ViewModelDelegate(ViewModelLazyInit({ viewModelFactory }, this))

    private fun dispatchRetry() {
        viewModel.dispatch(RepeatJourneyEvent.Retry)
    }

    private fun setupContent() {
        setContent {
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                val snackbarHostState = remember { SnackbarHostState() }

                // Finish closes the activity. ShowError launches a coroutine tied to the activity
                // lifecycle that shows the short generic error message.
                viewModel.observeEffects().collectAsEffect { event ->
                    when (event) {
                        is RepeatJourneyEffect.Finish -> finish()
                        is RepeatJourneyEffect.ShowError -> lifecycleScope.launch {
                            // showSnackbar suspends until the snackbar is dismissed or times out,
                            // so SnackbarDismissed is dispatched only once it has gone.
                            snackbarHostState.showSnackbar(getString(R.string.error_generic_message_short))
                            onSnackbarDismissed()
                        }
                    }
                }
                RepeatJourneyScreen(
                    state = viewModel.observeState().subscribeAsState(RepeatJourneyState()).value,
                    title = stringResource(id = R.string.repeat_journey_screen_title),
                    subtitle = stringResource(id = R.string.repeat_journey_screen_subtitle),
                    onBackPressed = { onBackClicked() },
                    onRetry = { dispatchRetry() },
                    onRepeatJourney = { journey -> repeatJourney(journey) },
                    onDismissJourney = { journey -> dismissJourney(journey) }
                )
                SnackbarHost(snackbarHostState)
            }
        }
    }

    private fun onBackClicked() {
        viewModel.dispatch(RepeatJourneyEvent.BackClicked)
    }

    private fun repeatJourney(journey: Journey) {
        viewModel.dispatch(RepeatJourneyEvent.RepeatJourney(journey))
    }

    private fun dismissJourney(journey: Journey) {
        viewModel.dispatch(RepeatJourneyEvent.DismissJourney(journey))
    }

    override fun finish() {
        super.finish()
        // This runs on every finish, including the Finish effect, so leaving always uses the
        // vertical slide-out that pairs with the slide-in-up entry set in onCreate.
        overridePendingTransition(R.anim.no_animation, R.anim.pop_slide_out_vertical)
    }

    private fun onSnackbarDismissed() {
        viewModel.dispatch(RepeatJourneyEvent.SnackbarDismissed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation)
        // Injection precedes super.onCreate and setupContent, so viewModelFactory is set before
        // any later step can create the view model.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
        setupContent()
    }
}
