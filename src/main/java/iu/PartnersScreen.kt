/*
 * Shows one of three partner-list states under a header row: a loading line, an error line with a
 * retry button, or one row per partner. The screen keeps no state of its own, so what it shows
 * changes only when a new state is passed in. The back button, retry button and rows only call the
 * lambdas the caller passes. A row reports the partner's slug, not its title.
 */
package iu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import ju.PartnersState
import u5.screenModifier

/** The partners (or alliances) of the loyalty programme, one row each. */
@Composable
fun PartnersScreen(
    state: PartnersState,
    onCloseClick: () -> Unit,
    onRetryClick: () -> Unit,
    onPartnerClick: (String) -> Unit,
) {
    Surface {
        Column(Modifier.screenModifier()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onCloseClick) { Text(stringResource(R.string.payment_back)) }
                // The title comes from the content once it has loaded. While loading or after an
                // error, the fixed partners title string is used.
                Text(
                    (state as? PartnersState.Content)?.title ?: stringResource(R.string.loyalty_partners_title),
                    style = MaterialTheme.typography.h6
                )
            }
            Column(Modifier.padding(16.dp)) {
                when (state) {
                    PartnersState.Loading -> Text(stringResource(R.string.payment_loading))
                    PartnersState.Error -> {
                        Text(stringResource(R.string.payment_error), color = MaterialTheme.colors.error)
                        TextButton(onClick = onRetryClick) { Text(stringResource(R.string.payment_retry)) }
                    }
                    is PartnersState.Content -> {
                        // An empty list shows the empty message, and the forEach below then draws
                        // nothing, so the message and rows never appear together.
                        if (state.partners.isEmpty()) Text(stringResource(R.string.loyalty_partners_empty))
                        state.partners.forEach { partner ->
                            Column(Modifier.fillMaxWidth().clickable { onPartnerClick(partner.partnerSlug) }.padding(vertical = 12.dp)) {
                                Text(partner.title, style = MaterialTheme.typography.subtitle1)
                                // Subtitle and caption are optional: a null one adds no line at
                                // all rather than an empty text.
                                partner.subtitle?.let { Text(it) }
                                partner.caption?.let { Text(it, style = MaterialTheme.typography.caption) }
                            }
                        }
                    }
                }
            }
        }
    }
}
