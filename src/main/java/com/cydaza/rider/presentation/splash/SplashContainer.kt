/*
 * A composable splash that centres the app's name on the primary colour and adds an error message
 * below it only in Error mode.
 */
package com.cydaza.rider.presentation.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R

/**
 * The splash: the app's name, and a message when the launch failed.
 */
@Composable
fun SplashContainer(error: SplashMode) {
    // Fills the screen and centres the children both vertically and horizontally.
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.primary),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.app_name),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h4
        )
        // Loading shows only the name. Error adds the message, padded by 24dp on every side.
        if (error == SplashMode.Error) {
            Text(
                text = stringResource(R.string.splash_error_message),
                color = MaterialTheme.colors.onPrimary,
                modifier = Modifier.padding(24.dp)
            )
        }
    }
}
