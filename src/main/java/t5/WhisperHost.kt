package t5

import androidx.compose.foundation.layout.Box
import androidx.compose.material.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Where the messages of [whisperState] show, at the top of the screen. */
@Composable
fun WhisperHost(modifier: Modifier, whisperState: WhisperState) {
    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        SnackbarHost(hostState = whisperState.snackbarHostState)
    }
}
