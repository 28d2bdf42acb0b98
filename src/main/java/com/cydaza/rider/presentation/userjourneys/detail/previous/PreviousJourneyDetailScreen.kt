package com.cydaza.rider.presentation.userjourneys.detail.previous

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R
import com.cydaza.rider.domain.journey.JourneyEndState
import yd.PreviousJourney

/**
 * A past journey: when, from where to where, its price, its driver and, for one that did not end
 * with the drop-off, that it was cancelled; its route opens on the map.
 */
@Composable
fun PreviousJourneyDetailScreen(journey: PreviousJourney, onMapClicked: () -> Unit) = with(journey) {
    Text(text = startAt, modifier = Modifier.padding(top = 16.dp))
    Text(text = listOfNotNull(startName, endName).joinToString(" → "), modifier = Modifier.padding(top = 8.dp))
    priceFormatted?.let { Text(text = it, modifier = Modifier.padding(top = 8.dp)) }
    driverName?.let {
        Text(text = stringResource(R.string.previous_journey_driver, it), modifier = Modifier.padding(top = 8.dp))
    }
    if (endState != JourneyEndState.DROP_OFF) {
        Text(
            text = stringResource(R.string.user_journeys_cancelled),
            color = MaterialTheme.colors.error,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
    Button(onClick = onMapClicked, modifier = Modifier.padding(top = 16.dp)) {
        Text(text = stringResource(R.string.previous_journey_map))
    }
}
