/*
 * Renders the selector state in a scrolling column under a header with a cancel button. It shows
 * loading text, an error with a retry button, or the loaded methods. PaymentMethodItem draws each
 * method and receives the click callback. The method whose id equals selectedId gets a selected
 * label beside it.
 */
package com.cydaza.rider.paymentprofile.ui.pmselector

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import com.cydaza.rider.domain.payment.list.PaymentMethod
import paymentprofile.PaymentMethodItem

/**
 * The rider's payment methods to choose from, the chosen one marked.
 */
@Composable
fun Screen(
    state: PaymentMethodSelectorState,
    modifier: Modifier,
    onPaymentMethodClicked: (PaymentMethod) -> Unit,
    onCancel: () -> Unit,
    onErrorRetry: () -> Unit,
) {
    // The whole column scrolls, header included. The methods are plain forEach rows, so every one
    // is composed at once.
    Column(modifier.verticalScroll(rememberScrollState())) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onCancel) { Text(stringResource(R.string.payment_cancel)) }
            Text(stringResource(R.string.payment_method_selector_title), style = MaterialTheme.typography.h6)
        }
        when (state) {
            // Loading and Error are objects matched by equality. Loaded needs an is check, which
            // also smart-casts state so its fields can be read.
            PaymentMethodSelectorState.Loading -> Text(stringResource(R.string.payment_loading), Modifier.padding(16.dp))
            PaymentMethodSelectorState.Error -> {
                Text(stringResource(R.string.payment_error), Modifier.padding(16.dp))
                Button(onClick = onErrorRetry, Modifier.padding(horizontal = 16.dp)) {
                    Text(stringResource(R.string.payment_retry))
                }
            }
            is PaymentMethodSelectorState.Loaded -> {
                // An empty list shows only this text, and the forEach below then draws nothing.
                if (state.paymentMethods.isEmpty()) {
                    Text(stringResource(R.string.payment_methods_empty), Modifier.padding(16.dp))
                }
                state.paymentMethods.forEach { method ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f) gives the item the row's remaining width and leaves room for
                        // the selected label at the end.
                        Column(Modifier.weight(1f)) { PaymentMethodItem(method, onPaymentMethodClicked) }
                        // selectedId is null when nothing was chosen. It never equals a method's
                        // non-null id, so no method is marked.
                        if (method.id == state.selectedId) {
                            Text(stringResource(R.string.payment_method_selected), Modifier.padding(16.dp))
                        }
                    }
                }
            }
        }
    }
}
