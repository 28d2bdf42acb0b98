package com.cydaza.rider.presentation.userjourneys.detail.previous

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import br.com.bravono.R
import com.cydaza.rider.presentation.userjourneys.detail.JourneyDetailActivity
import com.cydaza.rider.presentation.userjourneys.detail.injector.JourneyDetailModule
import com.cydaza.rider.presentation.userjourneys.detail.map.JourneyMapActivity
import yd.PreviousJourney

/**
 * The detail of one of the rider's past or cancelled journeys (extra [JourneyDetailModule.EXTRA_JOURNEY_ID]);
 * its route opens on the journey map.
 */
class PreviousJourneyDetailActivity : JourneyDetailActivity() {

    override val title = R.string.previous_journey_title

    @Composable
    override fun JourneyDetails(journey: PreviousJourney) {
        PreviousJourneyDetailScreen(
            journey = journey,
            onMapClicked = { startActivity(createIntent(this, journeyId, JourneyMapActivity::class.java)) }
        )
    }

    companion object {
        /** Opens [screen] (this detail or the journey map) on the given journey. */
        fun createIntent(context: Context, journeyId: String, screen: Class<*> = PreviousJourneyDetailActivity::class.java) =
            Intent(context, screen).putExtra(JourneyDetailModule.EXTRA_JOURNEY_ID, journeyId)
    }
}
