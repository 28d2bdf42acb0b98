/*
 * Renders a meeting point state as a full-screen padded column: loading text, the point's name
 * with its instructions numbered from one, or an error with a retry button. A close button always
 * follows. Clicks go straight to the caller's callbacks.
 */
package com.cydaza.rider.presentation.meetingpoint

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

/**
 * The meeting point's name and its numbered steps; while loading a line says so, and a failed load
 * offers a retry.
 */
@Composable
fun MeetingPointScreen(state: MeetingPointState, onRetryClicked: () -> Unit, onCloseClicked: () -> Unit) {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
        Column(modifier = Modifier.padding(24.dp)) {
            when (state) {
                MeetingPointState.Loading -> Text(text = stringResource(R.string.meeting_point_loading))
                is MeetingPointState.Content -> {
                    Text(text = state.meetingPoint.name, style = MaterialTheme.typography.h5)
                    // index is zero-based, so the first instruction shows as "1. …" and the third
                    // as "3. …"; an empty list shows only the name.
                    state.meetingPoint.instructions.forEachIndexed { index, step ->
                        Text(text = "${index + 1}. $step", modifier = Modifier.padding(top = 8.dp))
                    }
                }
                MeetingPointState.Error -> {
                    Text(text = stringResource(R.string.meeting_point_error), color = MaterialTheme.colors.error)
                    // Retry only calls onRetryClicked; the screen holds no meeting point id and
                    // leaves reloading to the caller.
                    Button(onClick = onRetryClicked, modifier = Modifier.padding(top = 8.dp)) {
                        Text(text = stringResource(R.string.meeting_point_retry))
                    }
                }
            }
            // Placed outside the when, so close is offered in every state, including while
            // loading.
            TextButton(onClick = onCloseClicked, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                Text(text = stringResource(R.string.meeting_point_close))
            }
        }
    }
}
