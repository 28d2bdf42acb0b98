/*
 * Two composables that show a failure message with a retry button, centered in a column that fills
 * its space with 24 dp padding. RetryErrorView passes its arguments by name to ErrorRetryView, so
 * both draw the same layout.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A failure's message and the button that tries again.
 */
@Composable
fun ErrorRetryView(onRetry: () -> Unit, title: String, retryButton: String) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = title)
        // The button sits 16 dp below the message and calls onRetry on each tap.
        Button(onClick = onRetry, modifier = Modifier.padding(top = 16.dp)) {
            Text(text = retryButton)
        }
    }
}

/** The same view under the name and parameters some screens use. */
@Composable
fun RetryErrorView(message: String, buttonText: String, onButtonClick: () -> Unit) =
    ErrorRetryView(onRetry = onButtonClick, title = message, retryButton = buttonText)
