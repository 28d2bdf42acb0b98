package com.cydaza.rider.presentation.userjourneys.detail.previous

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
import com.cydaza.rider.domain.journey.JourneyEndState

/**
 * A past journey: when, from where to where, its price, its driver and, for one that did not end
 * with the drop-off, that it was cancelled; its route opens on the map. While loading a line says
 * so, and a failed load offers a retry.
 */
@Composable
fun PreviousJourneyDetailScreen(
    state: PreviousJourneyState,
    onMapClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onCloseClicked: () -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
        Column(modifier = Modifier.padding(24.dp)) {
            Text(text = stringResource(R.string.previous_journey_title), style = MaterialTheme.typography.h5)
            when (state) {
                PreviousJourneyState.Loading -> Text(text = stringResource(R.string.previous_journey_loading))
                is PreviousJourneyState.Content -> with(state.journey) {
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
