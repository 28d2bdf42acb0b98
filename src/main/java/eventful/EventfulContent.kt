package eventful

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow

/** Hands each event of [eventSource] to [onEvent] while the content is shown. */
@Composable
fun <E> EventfulContent(eventSource: Flow<E>, onEvent: (E) -> Unit) {
    LaunchedEffect(eventSource) {
        eventSource.collect { onEvent(it) }
    }
}
