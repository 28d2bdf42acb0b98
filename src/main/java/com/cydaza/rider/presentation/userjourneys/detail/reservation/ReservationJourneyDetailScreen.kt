package com.cydaza.rider.presentation.userjourneys.detail.reservation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R
import com.cydaza.rider.presentation.userjourneys.detail.previous.PreviousJourneyState

/**
 * A journey that has not ended yet (booked or under way): when, from where to where and its price;
 * it opens on the journey screen. While loading a line says so, and a failed load offers a retry.
 */
@Composable
fun ReservationJourneyDetailScreen(
    state: PreviousJourneyState,
    onOpenJourneyClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onCloseClicked: () -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
        Column(modifier = Modifier.padding(24.dp)) {
            Text(text = stringResource(R.string.reservation_journey_title), style = MaterialTheme.typography.h5)
            when (state) {
                PreviousJourneyState.Loading -> Text(text = stringResource(R.string.previous_journey_loading))
                is PreviousJourneyState.Content -> with(state.journey) {
                    Text(text = startAt, modifier = Modifier.padding(top = 16.dp))
                    Text(text = listOfNotNull(startName, endName).joinToString(" → "), modifier = Modifier.padding(top = 8.dp))
                    priceFormatted?.let { Text(text = it, modifier = Modifier.padding(top = 8.dp)) }
                    Button(onClick = onOpenJourneyClicked, modifier = Modifier.padding(top = 16.dp)) {
                        Text(text = stringResource(R.string.reservation_journey_open))
                    }
                }
                PreviousJourneyState.Error -> {
                    Text(text = stringResource(R.string.generic_error_retry_message), color = MaterialTheme.colors.error)
                    Button(onClick = onRetryClicked, modifier = Modifier.padding(top = 8.dp)) {
                        Text(text = stringResource(R.string.generic_error_retry_button))
                    }
                }
            }
            TextButton(onClick = onCloseClicked, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                Text(text = stringResource(R.string.meeting_point_close))
            }
        }
    }
}
