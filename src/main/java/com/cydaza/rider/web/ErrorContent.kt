package com.cydaza.rider.web

import androidx.compose.runtime.Composable
import components.ErrorScreen

/**
 * The web screen's error: its message and a button that loads the page again.
 */
@Composable
fun ErrorContent(message: String, buttonText: String, onReloadClick: () -> Unit) =
    ErrorScreen(text = message, textButton = buttonText, onClickRetry = onReloadClick)
