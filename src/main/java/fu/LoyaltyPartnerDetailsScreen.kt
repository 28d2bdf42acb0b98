/*
 * A stateless Compose screen that renders a LoyaltyPartnerDetailsState: a back row with the
 * partner title, then a body showing loading text, an error with retry, or the offer's content.
 * All interaction goes up through the callbacks, and the screen changes no state itself. Opening
 * or closing the terms dialog therefore depends on the caller feeding back a state with showTerms
 * changed.
 */
package fu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerType
import u5.screenModifier

/** A partner's offer: name, description, instructions, its code, its action and its terms. */
@Composable
fun LoyaltyPartnerDetailsScreen(
    state: LoyaltyPartnerDetailsState,
    onFinish: () -> Unit,
    onRetry: () -> Unit,
    onAction: () -> Unit,
    onTerms: () -> Unit,
    onDismissTerms: () -> Unit,
    onCode: () -> Unit,
) {
    Surface {
        Column(Modifier.screenModifier()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onFinish) { Text(stringResource(R.string.payment_back)) }
                // The title appears only in the Content state; loading and error leave it empty.
                Text((state as? LoyaltyPartnerDetailsState.Content)?.detail?.title.orEmpty(), style = MaterialTheme.typography.h6)
            }
            Column(Modifier.padding(16.dp)) {
                when (state) {
                    LoyaltyPartnerDetailsState.Loading -> Text(stringResource(R.string.payment_loading))
                    LoyaltyPartnerDetailsState.Error -> {
                        Text(stringResource(R.string.payment_error), color = MaterialTheme.colors.error)
                        TextButton(onClick = onRetry) { Text(stringResource(R.string.payment_retry)) }
                    }
                    is LoyaltyPartnerDetailsState.Content -> {
                        val detail = state.detail
                        detail.name?.let { Text(it, style = MaterialTheme.typography.subtitle1) }
                        detail.description?.let { Text(it) }
                        detail.instructions?.let { Text(it, Modifier.padding(top = 8.dp)) }
                        // The code is shown, and can be tapped to copy through onCode, only for
                        // CODE and QR partners that carry data; for LINK partners the data serves
                        // as a fallback link instead.
                        if (detail.type == LoyaltyPartnerType.CODE || detail.type == LoyaltyPartnerType.QR) {
                            detail.data?.let { Text(it, Modifier.clickable(onClick = onCode).padding(vertical = 12.dp), style = MaterialTheme.typography.h6) }
                        }
                        // An action without text draws neither a button nor its disclaimer; a
                        // disabled action with text still shows its disclaimer.
                        detail.action?.takeIf { it.text != null }?.let { action ->
                            Button(onClick = onAction, enabled = action.enabled, modifier = Modifier.padding(top = 16.dp)) { Text(action.text.orEmpty()) }
                            action.disclaimer?.let { Text(it, style = MaterialTheme.typography.caption) }
                        }
                        // The terms link appears only when the detail carries terms; the dialog
                        // shows their data, or nothing if that is null.
                        if (detail.termsOfService != null) {
                            TextButton(onClick = onTerms) { Text(stringResource(R.string.loyalty_partner_terms)) }
                        }
                        // The dialog stays up while showTerms is true, and both tapping outside
                        // and OK go to onDismissTerms.
                        if (state.showTerms) {
                            AlertDialog(
                                onDismissRequest = onDismissTerms,
                                text = { Text(detail.termsOfService?.data.orEmpty()) },
                                confirmButton = { TextButton(onClick = onDismissTerms) { Text(stringResource(android.R.string.ok)) } },
                            )
                        }
                    }
                }
            }
        }
    }
}
