/*
 * Journey detail screen for pending journeys. It reuses the shared loading and scaffold, sets the
 * reservation title and shows ReservationJourneyDetailScreen for the loaded journey.
 */
package com.cydaza.rider.presentation.userjourneys.detail.reservation

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import br.com.bravono.R
import com.cydaza.rider.presentation.userjourneys.detail.JourneyDetailActivity
import com.cydaza.rider.presentation.userjourneys.detail.injector.JourneyDetailModule
import journey.launchJourney
import yd.PreviousJourney

/**
 * The detail of one of the rider's pending journeys (extra [JourneyDetailModule.EXTRA_JOURNEY_ID]),
 * which opens on the journey screen.
 */
class ReservationJourneyDetailActivity : JourneyDetailActivity() {

    override val title = R.string.reservation_journey_title

    @Composable
    override fun JourneyDetails(journey: PreviousJourney) {
        // Opens the journey screen with the id from this activity's intent, not with data from the
        // loaded journey.
        ReservationJourneyDetailScreen(journey = journey, onOpenJourneyClicked = { launchJourney(this, journeyId) })
    }

    companion object {
        /**
         * Puts the id under the extra that JourneyDetailActivity reads back as journeyId.
         */
        fun createIntent(context: Context, journeyId: String) =
            Intent(context, ReservationJourneyDetailActivity::class.java).putExtra(JourneyDetailModule.EXTRA_JOURNEY_ID, journeyId)
    }
}
