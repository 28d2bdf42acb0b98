package eventflow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow

/**
 * Hands each event of this flow to [onEvent] while the content is in composition.
 */
@Composable
fun <T> Flow<T>.EventfulContent(onEvent: (T) -> Unit) {
    LaunchedEffect(this) {
        collect { onEvent(it) }
    }
}
