/*
 * Lays out the payment profile as one vertically scrolling Compose column. A header row holds
 * back, title and info, and below it comes content chosen by PaymentProfileUiState. Loading shows
 * a line of text. Error shows a message and a retry button wired to onRefresh. Loaded shows the
 * optional info text, the credit row, the method list and an add button. Content keeps no state of
 * its own: every change arrives as a new uiState, and every tap leaves through one of the
 * callbacks.
 */
package paymentprofile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import u5.screenModifier

/**
 * The payment profile: the rider's credit, payment methods and a way to add one.
 */
object PaymentProfileScreen {

    @Composable
    fun Content(
        uiState: PaymentProfileUiState,
        onBackClick: () -> Unit,
        onInfoClick: () -> Unit,
        onRefresh: () -> Unit,
        onCreditNavigationClick: () -> Unit,
        onPaymentMethodClick: (PaymentMethod) -> Unit,
        onAddPaymentMethodClick: () -> Unit,
    ) {
        // The header row sits inside the scrolling column, so it scrolls away with the content.
        Column(Modifier.screenModifier().verticalScroll(rememberScrollState())) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBackClick) { Text(stringResource(R.string.payment_back)) }
                // weight(1f) gives the title all the width left between the two buttons, which
                // pushes info to the end of the row.
                Text(
                    stringResource(R.string.payment_profile_title),
                    Modifier.weight(1f),
                    style = MaterialTheme.typography.h6
                )
                TextButton(onClick = onInfoClick) { Text(stringResource(R.string.payment_profile_info)) }
            }
            // Loading and Error are objects matched by equality; Loaded is a data class and needs
            // an is check.
            when (uiState) {
                PaymentProfileUiState.Loading -> Text(stringResource(R.string.payment_loading), Modifier.padding(16.dp))
                PaymentProfileUiState.Error -> {
                    Text(stringResource(R.string.payment_error), Modifier.padding(16.dp))
                    // In the view model, refresh does not reset to Loading, so the error stays on
                    // screen until the new load answers.
                    Button(onClick = onRefresh, Modifier.padding(horizontal = 16.dp)) {
                        Text(stringResource(R.string.payment_retry))
                    }
                }
                is PaymentProfileUiState.Loaded -> Loaded(uiState, onCreditNavigationClick, onPaymentMethodClick, onAddPaymentMethodClick)
            }
        }
    }

    @Composable
    private fun Loaded(
        uiState: PaymentProfileUiState.Loaded,
        onCreditNavigationClick: () -> Unit,
        onPaymentMethodClick: (PaymentMethod) -> Unit,
        onAddPaymentMethodClick: () -> Unit,
    ) {
        // The view model flips showInfo only in a Loaded state, so the info tap does nothing while
        // loading or after an error.
        if (uiState.showInfo) {
            Text(stringResource(R.string.payment_profile_info_text), Modifier.padding(16.dp))
        }
        // The credit row appears only when the credit status asks for it. A null amount shows as
        // empty text, not as "null".
        if (uiState.credit.shouldDisplay) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onCreditNavigationClick)
                    .padding(16.dp)
            ) {
                Text(stringResource(R.string.payment_profile_credit), Modifier.weight(1f))
                Text(uiState.credit.amountFormatted.orEmpty())
            }
        }
        Text(
            stringResource(R.string.payment_profile_methods),
            Modifier.padding(16.dp),
            style = MaterialTheme.typography.subtitle1
        )
        // An empty list shows a placeholder line, and the add button below still shows.
        if (uiState.paymentMethods.isEmpty()) {
            Text(stringResource(R.string.payment_methods_empty), Modifier.padding(horizontal = 16.dp))
        }
        // Rows have no keys, so Compose matches them to earlier rows by position.
        uiState.paymentMethods.forEach { PaymentMethodItem(it, onPaymentMethodClick) }
        Button(onClick = onAddPaymentMethodClick, Modifier.padding(16.dp)) {
            Text(stringResource(R.string.payment_profile_add_method))
        }
    }
}
