/*
 * A stateless Compose layout of the guest rider form. Every value shown comes from one
 * GuestRiderDetailsState read, and every user action is passed to a caller callback. Validation,
 * saving and navigation therefore live with the caller. The field errors are string resource ids
 * held in the state.
 */
package com.cydaza.rider.presentation.guestrider

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R
import rs.GuestRiderDetailsState

/**
 * The guest rider form: name, the phone's country (tapping it opens the picker) and number, the terms
 * link and the confirm button; a refused field shows its error under it.
 */
@Composable
internal fun ScreenContent(
    onTextChanged: (String) -> Unit,
    onPhoneChanged: (String) -> Unit,
    onTermsClicked: () -> Unit,
    onBackClicked: () -> Unit,
    onSubmit: () -> Unit,
    onActionClicked: () -> Unit,
    uiState: State<GuestRiderDetailsState>,
) {
    // Reading value subscribes this composable to the State, so each new state recomposes the
    // whole column.
    val state = uiState.value
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onBackClicked) { Text(stringResource(R.string.general_go_back)) }
        Text(stringResource(R.string.guest_rider_title), style = MaterialTheme.typography.h5)
        OutlinedTextField(
            value = state.name,
            onValueChange = onTextChanged,
            label = { Text(stringResource(R.string.guest_rider_name)) },
            isError = state.nameError != null,
            modifier = Modifier.fillMaxWidth()
        )
        // nameError is a string resource id. When it is null, both the message and the field's
        // error colour go away.
        state.nameError?.let { Text(stringResource(it), color = MaterialTheme.colors.error) }
        // An empty prefix shows the placeholder. Otherwise the row shows the country name and
        // dialling code, so a prefix of 55 shows as "(+55)". Tapping the row calls onSubmit.
        Text(
            text = if (state.prefix.isEmpty()) stringResource(R.string.guest_rider_country) else "${state.countryName} (+${state.prefix})",
            modifier = Modifier.fillMaxWidth().clickable(onClick = onSubmit).padding(vertical = 12.dp)
        )
        // Every edit goes to onPhoneChanged unfiltered. Any digit or format rules belong to the
        // caller.
        OutlinedTextField(
            value = state.phone,
            onValueChange = onPhoneChanged,
            label = { Text(stringResource(R.string.guest_rider_phone)) },
            isError = state.phoneError != null,
            modifier = Modifier.fillMaxWidth()
        )
        state.phoneError?.let { Text(stringResource(it), color = MaterialTheme.colors.error) }
        TextButton(onClick = onTermsClicked) { Text(stringResource(R.string.guest_rider_terms)) }
        // Confirming calls onActionClicked. No field is checked here, so an empty form still
        // reaches the callback.
        Button(onClick = onActionClicked, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.guest_rider_confirm))
        }
    }
}
