/*
 * Draws the consumption screen from a JourneyLabelsState: a back button and title, then either an
 * error with a retry or the label row and the selected label's expense. Taps are only passed out
 * through the callbacks. The label selector receives the label ids and holds the row's scroll
 * state.
 */
package com.cydaza.rider.presentation.consumption

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import br.com.bravono.R
import consumption.JourneyLabelsState
import selector.LabelSelector

/**
 * The rider's labels in a row (the selected one in bold), then the selected label's period, its
 * journeys and their total; a failed load shows the error with a retry.
 */
@Composable
fun MyConsumptionScreen(
    state: JourneyLabelsState,
    labelSelector: LabelSelector,
    onLabelSelected: (String) -> Unit,
    onBackPressed: () -> Unit,
    onRetry: () -> Unit
) {
    // Assigned on every recomposition, so the selector holds the ids of the labels currently
    // drawn.
    labelSelector.labelIds = state.labels.map { it.id }
    Column(modifier = Modifier.fillMaxSize()) {
        TextButton(onClick = onBackPressed) { Text(stringResource(R.string.general_go_back)) }
        Text(
            stringResource(R.string.consumption_title),
            style = MaterialTheme.typography.h5,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        if (state.isError) {
            Text(stringResource(R.string.generic_error_retry_message), modifier = Modifier.padding(16.dp))
            TextButton(onClick = onRetry) { Text(stringResource(R.string.generic_error_retry_button)) }
            // Returning from the Column leaves out the labels, the empty message and the expense
            // while there is an error.
            return@Column
        }
        // The list state comes from the selector, so the row's scroll position is held outside
        // this composable.
        LazyRow(state = labelSelector.listState) {
            items(state.labels) { label ->
                Text(
                    text = label.name,
                    fontWeight = if (label.id == state.selectedLabelId) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier.clickable { onLabelSelected(label.id) }.padding(16.dp)
                )
            }
        }
        // The empty message waits for loading to end, so an empty list during a load shows
        // nothing.
        if (!state.isLoading && state.labels.isEmpty()) {
            Text(stringResource(R.string.consumption_no_labels), modifier = Modifier.padding(16.dp))
        }
        state.expense?.let { expense ->
            Text(expense.period, modifier = Modifier.padding(horizontal = 16.dp))
            expense.journeys.forEach { journey ->
                Divider()
                // The weighted column takes the free width, which pushes the amount to the row's
                // end.
                Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(journey.date)
                        Text(journey.description)
                    }
                    Text(journey.amount)
                }
            }
            // A last divider separates the total; with no journeys, only it and the total show
            // under the period.
            Divider()
            Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Text(stringResource(R.string.consumption_total), fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                Text(expense.total, fontWeight = FontWeight.Bold)
            }
        }
    }
}
