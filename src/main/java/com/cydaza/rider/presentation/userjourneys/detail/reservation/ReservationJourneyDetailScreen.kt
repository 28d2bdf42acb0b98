package com.cydaza.rider.presentation.userjourneys.detail.reservation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R
import yd.PreviousJourney

/**
 * A journey that has not ended yet (booked or under way): when, from where to where and its price;
 * it opens on the journey screen.
 */
@Composable
fun ReservationJourneyDetailScreen(journey: PreviousJourney, onOpenJourneyClicked: () -> Unit) = with(journey) {
    Text(text = startAt, modifier = Modifier.padding(top = 16.dp))
    Text(text = listOfNotNull(startName, endName).joinToString(" → "), modifier = Modifier.padding(top = 8.dp))
    priceFormatted?.let { Text(text = it, modifier = Modifier.padding(top = 8.dp)) }
    Button(onClick = onOpenJourneyClicked, modifier = Modifier.padding(top = 16.dp)) {
        Text(text = stringResource(R.string.reservation_journey_open))
    }
}
