/*
 * Base of the journey detail screens. It injects itself, reads the journey id from its intent, and
 * renders a themed scaffold whose state comes from a PreviousJourneyViewModel. Subclasses supply
 * only the title resource and the composable for a loaded journey. The first composition starts a
 * load. The scaffold's retry reloads the same id, and Close finishes the activity.
 */
package com.cydaza.rider.presentation.userjourneys.detail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import base.BaseActivity2
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.userjourneys.detail.injector.JourneyDetailModule
import com.cydaza.rider.presentation.userjourneys.detail.previous.PreviousJourneyViewModel
import javax.inject.Inject
import l5.AppTheme
import viewmodel.AppViewModelFactory
import yd.PreviousJourney

/**
 * What the journey detail screens share: the journey of extra [JourneyDetailModule.EXTRA_JOURNEY_ID],
 * loaded from the rider API on opening and shown in [JourneyDetailScaffold] under [title], with a
 * retry after a failed load and Close; [JourneyDetails] shows the loaded journey.
 */
abstract class JourneyDetailActivity : BaseActivity2() {

    @Inject
    internal lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Created on first read through the injected factory, which is why onCreate injects before
     * setContent; the view model outlives a configuration change of the activity.
     */
    protected val viewModel by viewModels<PreviousJourneyViewModel> { viewModelFactory }

    /**
     * Read from the intent on each access; without the extra it is an empty string, and that is
     * still passed to loadJourney.
     */
    protected val journeyId: String
        get() = intent.getStringExtra(JourneyDetailModule.EXTRA_JOURNEY_ID).orEmpty()

    @get:StringRes
    protected abstract val title: Int

    @Composable
    protected abstract fun JourneyDetails(journey: PreviousJourney)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so viewModelFactory is set before composition first reads
        // viewModel.
        RiderApplication.injectActivity(this)
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(darkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                val state by viewModel.screenState().collectAsStateWithLifecycle()

                JourneyDetailScaffold(
                    title = title,
                    state = state,
                    onRetryClicked = { viewModel.loadJourney(journeyId) },
                    onCloseClicked = { finish() }
                ) { journey -> JourneyDetails(journey) }

                // Runs once each time this content enters composition, so a recreated activity
                // loads again even though the view model kept its last state.
                LaunchedEffect(Unit) {
                    viewModel.loadJourney(journeyId)
                }
            }
        }
    }
}
