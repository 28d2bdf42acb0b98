/*
 * Draws one payment method's details from a PaymentMethodDetailsState and reports every click
 * through the callbacks, holding no state itself. A header row offers back. Below it come the
 * method's text and state label, an error line after a failed removal, and one of three removal
 * controls chosen by the state flags.
 */
package com.cydaza.rider.paymentprofile.ui.pmdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R
import paymentprofile.label

/**
 * A payment method's text and state, with its removal and the confirmation it asks for.
 */
@Composable
fun PaymentMethodDetailsScreen(
    state: PaymentMethodDetailsState,
    modifier: Modifier,
    onRemove: () -> Unit,
    onRemoveConfirmed: () -> Unit,
    onRemoveCancelled: () -> Unit,
    onBackClicked: () -> Unit,
) {
    Column(modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBackClicked) { Text(stringResource(R.string.payment_back)) }
            Text(stringResource(R.string.payment_method_details_title), style = MaterialTheme.typography.h6)
        }
        Column(Modifier.padding(16.dp)) {
            Text(state.paymentMethod.formattedText, style = MaterialTheme.typography.h5)
            // The state's label resource comes from the label() extension and is resolved on each
            // composition.
            Text(stringResource(state.paymentMethod.state.label()), style = MaterialTheme.typography.body2)
            // This sits outside the when below. The error therefore stays visible next to
            // whichever removal control shows, until a state arrives with removeFailed false.
            if (state.removeFailed) {
                Text(
                    stringResource(R.string.payment_method_remove_error),
                    color = MaterialTheme.colors.error
                )
            }
            when {
                // removing is checked first. While a removal runs, only the loading text shows,
                // even if confirmingRemoval were also true.
                state.removing -> Text(stringResource(R.string.payment_loading))
                // The question with cancel and confirm replaces the remove button. The rider must
                // answer it before the button returns.
                state.confirmingRemoval -> {
                    Text(stringResource(R.string.payment_method_remove_question))
                    Row {
                        TextButton(onClick = onRemoveCancelled) { Text(stringResource(R.string.payment_cancel)) }
                        Button(onClick = onRemoveConfirmed) { Text(stringResource(R.string.payment_method_remove_confirm)) }
                    }
                }
                else -> Button(onClick = onRemove) { Text(stringResource(R.string.payment_method_remove)) }
            }
        }
    }
}
