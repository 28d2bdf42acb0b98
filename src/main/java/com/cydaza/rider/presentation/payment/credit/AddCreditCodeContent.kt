/*
 * Draws the add-credit-code screen purely from AddCreditCodeUiState, sending every action back
 * through its callbacks. Below the back button and title, each optional part appears only when its
 * state field calls for it: the current credit, the added notice, the field's error text, and the
 * connection error with retry. While loading, a loading text replaces the submit button, so it
 * can't be tapped again.
 */
package com.cydaza.rider.presentation.payment.credit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R
import sv.AddCreditCodeUiState
import u5.screenModifier

/**
 * The rider's credit, the code field and its submit button; the credit a code added, or why the
 * code was refused.
 */
@Composable
fun AddCreditCodeContent(
    state: AddCreditCodeUiState,
    onCodeChanged: (String) -> Unit,
    onSubmitClicked: () -> Unit,
    onBackClicked: () -> Unit,
    onRetryClicked: () -> Unit
) {
    Surface {
        Column(Modifier.screenModifier()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBackClicked) { Text(stringResource(R.string.payment_back)) }
                Text(stringResource(R.string.add_credit_code_title), style = MaterialTheme.typography.h6)
            }
            Column(Modifier.padding(16.dp)) {
                // With no credit yet (null) the line is hidden. A credit without a formatted
                // amount still shows the sentence, with an empty amount.
                state.credit?.let {
                    Text(stringResource(R.string.add_credit_code_current_credit, it.amountFormatted.orEmpty()))
                }
                // added and error are separate fields, so the added notice and an error message
                // can both show at once if the state sets both.
                if (state.added) {
                    Text(stringResource(R.string.add_credit_code_added), color = MaterialTheme.colors.primary)
                }
                // The field is marked as an error whenever an error message is present.
                // connectionError doesn't affect it; it only adds its own message and retry button
                // below.
                OutlinedTextField(
                    value = state.code,
                    onValueChange = onCodeChanged,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.add_credit_code_hint)) },
                    isError = state.error != null,
                    singleLine = true
                )
                state.error?.let { Text(it, color = MaterialTheme.colors.error) }
                if (state.connectionError) {
                    Text(stringResource(R.string.payment_error), color = MaterialTheme.colors.error)
                    TextButton(onClick = onRetryClicked) { Text(stringResource(R.string.payment_retry)) }
                }
                if (state.loading) {
                    Text(stringResource(R.string.payment_loading))
                } else {
                    Button(onClick = onSubmitClicked, Modifier.padding(top = 16.dp)) {
                        Text(stringResource(R.string.add_credit_code_submit))
                    }
                }
            }
        }
    }
}
