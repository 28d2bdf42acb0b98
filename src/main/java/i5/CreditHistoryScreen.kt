package i5

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Where the messages of [whisperState] show, at the top of the screen.
 */
@Composable
fun CreditHistoryScreen(whisperState: CreditHistoryEffectHandler, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        SnackbarHost(hostState = whisperState.snackbarHostState)
    }
}
