package journeyscreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import journeymodel.Journey
import journeymodel.RepeatJourneyState

/**
 * The rider's past journeys to request again, each with its date and from → to, Repeat and
 * Dismiss; while loading a line says so, no journeys says so, a failed load offers a retry. Back leaves.
 */
@Composable
fun RepeatJourneyScreen(
    state: RepeatJourneyState,
    title: String,
    subtitle: String,
    onBackPressed: () -> Unit,
    onRetry: () -> Unit,
    onRepeatJourney: (Journey) -> Unit,
    onDismissJourney: (Journey) -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
        Column(modifier = Modifier.padding(24.dp)) {
            TextButton(onClick = onBackPressed) {
                Text(text = stringResource(R.string.repeat_journey_back))
            }
            Text(text = title, style = MaterialTheme.typography.h5)
            Text(text = subtitle, modifier = Modifier.padding(top = 8.dp, bottom = 16.dp))
            when {
                state.isLoading -> Text(text = stringResource(R.string.repeat_journey_loading))
                state.isError -> {
                    Text(text = stringResource(R.string.generic_error_retry_message), color = MaterialTheme.colors.error)
                    Button(onClick = onRetry, modifier = Modifier.padding(top = 8.dp)) {
                        Text(text = stringResource(R.string.generic_error_retry_button))
                    }
                }
                state.journeys.isEmpty() -> Text(text = stringResource(R.string.repeat_journey_empty))
                else -> LazyColumn {
                    items(state.journeys, key = { it.id }) { journey ->
                        Column(modifier = Modifier.padding(vertical = 8.dp)) {
                            Text(text = journey.startAt)
                            Text(text = listOfNotNull(journey.startName, journey.endName).joinToString(" → "))
                            Row {
                                Button(onClick = { onRepeatJourney(journey) }) {
                                    Text(text = stringResource(R.string.repeat_journey_repeat))
                                }
                                TextButton(onClick = { onDismissJourney(journey) }, modifier = Modifier.padding(start = 8.dp)) {
                                    Text(text = stringResource(R.string.repeat_journey_dismiss))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
