package com.cydaza.rider.presentation.userjourneys.detail.reservation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import base.BaseActivity2
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.userjourneys.detail.injector.JourneyDetailModule
import com.cydaza.rider.presentation.userjourneys.detail.previous.PreviousJourneyViewModel
import javax.inject.Inject
import journey.launchJourney
import l5.AppTheme
import viewmodel.AppViewModelFactory

/**
 * The detail of one of the rider's pending journeys (extra [JourneyDetailModule.EXTRA_JOURNEY_ID]),
 * which opens on the journey screen.
 */
class ReservationJourneyDetailActivity : BaseActivity2() {

    @Inject
    internal lateinit var viewModelFactory: AppViewModelFactory

    private val viewModel by viewModels<PreviousJourneyViewModel> { viewModelFactory }

    private val journeyId: String
        get() = intent.getStringExtra(JourneyDetailModule.EXTRA_JOURNEY_ID).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.injectActivity(this)
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(darkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                val state by viewModel.screenState().collectAsStateWithLifecycle()

                ReservationJourneyDetailScreen(
                    state = state,
                    onOpenJourneyClicked = { launchJourney(this, journeyId) },
                    onRetryClicked = { viewModel.loadJourney(journeyId) },
                    onCloseClicked = { finish() }
                )

                LaunchedEffect(Unit) {
                    viewModel.loadJourney(journeyId)
                }
            }
        }
    }

    companion object {
        fun createIntent(context: Context, journeyId: String) =
            Intent(context, ReservationJourneyDetailActivity::class.java).putExtra(JourneyDetailModule.EXTRA_JOURNEY_ID, journeyId)
    }
}
