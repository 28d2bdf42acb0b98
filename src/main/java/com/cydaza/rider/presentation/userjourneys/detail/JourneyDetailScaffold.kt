/*
 * Lays out a journey detail screen from a PreviousJourneyState: a headline title, then a body
 * chosen by the state, then a Close button. The caller owns the state and both callbacks, so this
 * composable keeps no state of its own and only forwards clicks.
 */
package com.cydaza.rider.presentation.userjourneys.detail

import androidx.annotation.StringRes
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
import yd.PreviousJourney

/**
 * A journey detail screen: its [title], then the loaded journey's [content]; while loading a line
 * says so, and a failed load offers a retry. Close leaves.
 */
@Composable
fun JourneyDetailScaffold(
    @StringRes title: Int,
    state: PreviousJourneyState,
    onRetryClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    content: @Composable (PreviousJourney) -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
        Column(modifier = Modifier.padding(24.dp)) {
            Text(text = stringResource(title), style = MaterialTheme.typography.h5)
            // Covers all three states of the sealed class, and a new state must get a branch here.
            // Only Content calls the content slot, passing it the loaded journey.
            when (state) {
                PreviousJourneyState.Loading -> Text(text = stringResource(R.string.previous_journey_loading))
                is PreviousJourneyState.Content -> content(state.journey)
                // The retry button only reports the click; the caller decides what to reload.
                PreviousJourneyState.Error -> {
                    Text(text = stringResource(R.string.generic_error_retry_message), color = MaterialTheme.colors.error)
                    Button(onClick = onRetryClicked, modifier = Modifier.padding(top = 8.dp)) {
                        Text(text = stringResource(R.string.generic_error_retry_button))
                    }
                }
            }
            // Shown under every state, loading and error included, so the screen can always be
            // left.
            TextButton(onClick = onCloseClicked, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                Text(text = stringResource(R.string.meeting_point_close))
            }
        }
    }
}
