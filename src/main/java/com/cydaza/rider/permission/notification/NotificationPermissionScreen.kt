package com.cydaza.rider.permission.notification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R

/**
 * The notification permission request: close, title, description and the accept button, which
 * opens the settings once the rider refused.
 */
@Composable
fun NotificationPermissionScreen(
    modifier: Modifier,
    uiState: NotificationPermissionUiState,
    onClosePressed: () -> Unit,
    onAcceptClick: () -> Unit,
) {
    Column(modifier = modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onClosePressed) { Text(stringResource(R.string.notification_permission_close)) }
        Text(stringResource(R.string.notification_permission_title), style = MaterialTheme.typography.h5)
        Text(
            stringResource(
                if (uiState.refused) R.string.notification_permission_refused else R.string.notification_permission_description
            ),
            modifier = Modifier.padding(vertical = 16.dp)
        )
        Button(onClick = onAcceptClick, modifier = Modifier.fillMaxWidth()) {
            Text(
                stringResource(
                    if (uiState.refused) R.string.notification_permission_settings else R.string.notification_permission_accept
                )
            )
        }
    }
}
