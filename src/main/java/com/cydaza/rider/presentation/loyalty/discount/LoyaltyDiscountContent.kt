/*
 * Draws the loyalty discount screen from a single view state: a back row and title, then loading
 * text, an error with retry, or the discount with its activate and decline buttons. It closes the
 * screen once the state becomes Dismissed. The caller owns every action, and this composable only
 * forwards clicks to it.
 */
package com.cydaza.rider.presentation.loyalty.discount

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R
import state.LoyaltyDiscountViewState
import u5.screenModifier

/** The programme's discount with Activate and Not now; once activated it says so. */
@Composable
fun LoyaltyDiscountContent(
    uiState: LoyaltyDiscountViewState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onFinishActivity: () -> Unit,
) {
    if (uiState == LoyaltyDiscountViewState.Dismissed) {
        // Keyed on Unit, the effect calls onFinishActivity once while the state stays Dismissed
        // rather than on every recomposition; the loading text below keeps the screen filled until
        // it closes.
        LaunchedEffect(Unit) { onFinishActivity() }
    }
    Surface {
        Column(Modifier.screenModifier()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Back and the Dismissed state both end in onFinishActivity, so leaving the screen
                // never goes through the view state.
                TextButton(onClick = onFinishActivity) { Text(stringResource(R.string.payment_back)) }
                Text(stringResource(R.string.loyalty_discount_title), style = MaterialTheme.typography.h6)
            }
            Column(Modifier.padding(16.dp)) {
                when (uiState) {
                    LoyaltyDiscountViewState.Initial, LoyaltyDiscountViewState.Dismissed -> Text(stringResource(R.string.payment_loading))
                    LoyaltyDiscountViewState.Failed -> {
                        Text(stringResource(R.string.payment_error), color = MaterialTheme.colors.error)
                        // Retry reuses onPrimaryClick, the same callback as Activate, so what a
                        // primary click does in each state is decided by the caller.
                        TextButton(onClick = onPrimaryClick) { Text(stringResource(R.string.payment_retry)) }
                    }
                    is LoyaltyDiscountViewState.Discount -> {
                        // Title and description are optional; a null one is simply left out and
                        // the rest still shows.
                        uiState.title?.let { Text(it, style = MaterialTheme.typography.subtitle1) }
                        uiState.description?.let { Text(it) }
                        when {
                            // activated is checked before activating, so a state with both flags
                            // set shows the activated message; only with neither flag set are the
                            // Activate and Not now buttons offered.
                            uiState.activated -> Text(stringResource(R.string.loyalty_discount_activated), color = MaterialTheme.colors.primary)
                            uiState.activating -> Text(stringResource(R.string.payment_loading))
                            else -> {
                                Button(onClick = onPrimaryClick, Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.loyalty_discount_activate)) }
                                TextButton(onClick = onSecondaryClick) { Text(stringResource(R.string.loyalty_discount_not_now)) }
                            }
                        }
                    }
                }
            }
        }
    }
}
