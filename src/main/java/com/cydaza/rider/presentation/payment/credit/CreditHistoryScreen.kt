/*
 * Renders the credit history from CreditHistoryUiState and carries out the one-off navigation held
 * by CreditHistoryEffectHandler. A pending navigation runs inside a LaunchedEffect keyed on it and
 * is then marked consumed. The body switches between loading, error with retry, and content.
 * Content shows the balance, an add-code button, and each movement as a row of description,
 * optional date and amount.
 */
package com.cydaza.rider.presentation.payment.credit

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R
import credit.CreditHistoryUiState
import effects.CreditHistoryEffectHandler
import model.CreditHistoryNavigation
import u5.screenModifier

/** The rider's credit and its movements, newest first, with a way to add a credit code. */
@Composable
fun CreditHistoryScreen(effectHandler: CreditHistoryEffectHandler, uiState: CreditHistoryUiState) {
    val context = LocalContext.current
    effectHandler.pending?.let { navigation ->
        LaunchedEffect(navigation) {
            when (navigation) {
                // The context is cast to Activity, so the screen must be hosted directly in an
                // activity. The add-code screen answers under ADD_CREDIT_CODE_REQUEST.
                CreditHistoryNavigation.ADD_CREDIT_CODE ->
                    (context as Activity).startActivityForResult(Intent(context, AddCreditCodeActivity::class.java), ADD_CREDIT_CODE_REQUEST)
            }
            // Runs after startActivityForResult returns and clears pending, so later
            // recompositions skip the effect block.
            effectHandler.consumed()
        }
    }
    Surface {
        Column(Modifier.screenModifier().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text(stringResource(R.string.credit_history_title), style = MaterialTheme.typography.h6)
            when (uiState) {
                CreditHistoryUiState.Loading -> Text(stringResource(R.string.payment_loading))
                is CreditHistoryUiState.Error -> {
                    Text(stringResource(R.string.payment_error), color = MaterialTheme.colors.error)
                    TextButton(onClick = uiState.onRetry) { Text(stringResource(R.string.payment_retry)) }
                }
                is CreditHistoryUiState.Content -> {
                    Text(stringResource(R.string.add_credit_code_current_credit, uiState.balance.orEmpty()), style = MaterialTheme.typography.subtitle1)
                    Button(onClick = uiState.onAddCreditCode, Modifier.padding(vertical = 12.dp)) { Text(stringResource(R.string.add_credit_code_title)) }
                    // An empty list shows the empty message in place of rows; the balance and the
                    // button still appear above it.
                    if (uiState.movements.isEmpty()) Text(stringResource(R.string.credit_history_empty))
                    uiState.movements.forEach { movement ->
                        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                            // weight(1f) gives the description column all leftover width, which
                            // keeps the amount at the row's end.
                            Column(Modifier.weight(1f)) {
                                Text(movement.description)
                                movement.date?.let { Text(it, style = MaterialTheme.typography.caption) }
                            }
                            Text(movement.amountFormatted)
                        }
                    }
                }
            }
        }
    }
}

/** The request code whose successful result has the history load again. */
private const val ADD_CREDIT_CODE_REQUEST = 25
