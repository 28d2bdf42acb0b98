/*
 * Describes the airline loyalty screen as a sealed state and draws it with Compose: a header with
 * a back button, then a loading line, an error with retry, or the loaded content. The content
 * state holds the edited programme and card number alongside the saved ones, so hasUnsavedChanges
 * can compare them. Within content, the unsaved-changes prompt wins over the programme list, which
 * wins over the form. Each of these replaces the form rather than covering it. Every user action
 * leaves as a callback, and this code never changes the state itself.
 */
package hp

import androidx.compose.foundation.clickable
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
import loyalty.LoyaltyProgram
import u5.screenModifier

/** What the airline loyalty screen shows. */
sealed interface AirlineLoyaltyState {
    object Loading : AirlineLoyaltyState

    object Error : AirlineLoyaltyState

    /**
     * programs fills the selector; program and cardNumber are the current edits, while
     * savedProgram and savedCardNumber are what is stored. The three flags choose which panel
     * shows and whether Save gives way to a loading text.
     */
    data class Content(
        val programs: List<LoyaltyProgram>,
        val program: LoyaltyProgram?,
        val cardNumber: String,
        val savedProgram: LoyaltyProgram?,
        val savedCardNumber: String,
        val showProgramSelector: Boolean = false,
        val showUnsavedChanges: Boolean = false,
        val saving: Boolean = false,
    ) : AirlineLoyaltyState {
        /**
         * True when either field differs from its saved value. For example, with programme A saved
         * with card "123", editing the card to "1234" gives true, and typing "123" back gives
         * false. Programmes are compared with LoyaltyProgram's equals.
         */
        fun hasUnsavedChanges() = program != savedProgram || cardNumber != savedCardNumber
    }
}

/**
 * The programme (chosen from the rider's programmes) and the membership number, with Save; the
 * programme list and the unsaved-changes question in their place.
 */
@Composable
fun AirlineLoyaltyScreen(
    state: AirlineLoyaltyState,
    onBackClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onProgramSelectedClicked: () -> Unit,
    onProgramDismissed: () -> Unit,
    onCardValueChange: (String) -> Unit,
    onSaveClicked: () -> Unit,
    onProgramSelected: (LoyaltyProgram) -> Unit,
    onUnsavedChangesAccepted: () -> Unit,
    onUnsavedChangesCanceled: () -> Unit,
) {
    Surface {
        Column(Modifier.screenModifier()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBackClicked) { Text(stringResource(R.string.payment_back)) }
                Text(stringResource(R.string.airline_loyalty_title), style = MaterialTheme.typography.h6)
            }
            Column(Modifier.padding(16.dp)) {
                when (state) {
                    AirlineLoyaltyState.Loading -> Text(stringResource(R.string.payment_loading))
                    AirlineLoyaltyState.Error -> {
                        Text(stringResource(R.string.payment_error), color = MaterialTheme.colors.error)
                        TextButton(onClick = onRetryClicked) { Text(stringResource(R.string.payment_retry)) }
                    }
                    is AirlineLoyaltyState.Content -> when {
                        // This is checked first, so when both flags are set the prompt shows and
                        // the programme list waits.
                        state.showUnsavedChanges -> {
                            Text(stringResource(R.string.airline_loyalty_unsaved_changes))
                            Row {
                                TextButton(onClick = onUnsavedChangesCanceled) { Text(stringResource(R.string.payment_cancel)) }
                                TextButton(onClick = onUnsavedChangesAccepted) { Text(stringResource(R.string.airline_loyalty_discard)) }
                            }
                        }
                        state.showProgramSelector -> {
                            Text(stringResource(R.string.airline_loyalty_program), style = MaterialTheme.typography.subtitle1)
                            // A row only reports the picked programme; whether the list closes
                            // depends on the next state the caller passes in.
                            state.programs.forEach { program ->
                                TextButton(onClick = { onProgramSelected(program) }) { Text(program.name) }
                            }
                            TextButton(onClick = onProgramDismissed) { Text(stringResource(R.string.payment_cancel)) }
                        }
                        else -> Content(state, onProgramSelectedClicked, onCardValueChange, onSaveClicked)
                    }
                }
            }
        }
    }
}

@Composable
private fun Content(
    state: AirlineLoyaltyState.Content,
    onProgramSelectedClicked: () -> Unit,
    onCardValueChange: (String) -> Unit,
    onSaveClicked: () -> Unit,
) {
    Text(stringResource(R.string.airline_loyalty_program), style = MaterialTheme.typography.caption)
    // With no programme chosen, the row shows a prompt text instead. The whole full-width row is
    // the tap target that asks for the programme list.
    Text(
        state.program?.name ?: stringResource(R.string.airline_loyalty_choose_program),
        Modifier.fillMaxWidth().clickable(onClick = onProgramSelectedClicked).padding(vertical = 12.dp)
    )
    OutlinedTextField(
        value = state.cardNumber,
        onValueChange = onCardValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.airline_loyalty_card_number)) },
        singleLine = true
    )
    // While saving, Save is replaced by a loading text, so it cannot be pressed again until saving
    // clears.
    if (state.saving) {
        Text(stringResource(R.string.payment_loading))
    } else {
        Button(onClick = onSaveClicked, Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.profile_save)) }
    }
}
