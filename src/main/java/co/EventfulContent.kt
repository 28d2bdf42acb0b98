package co

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.flow.Flow

/**
 * Hands each one-off event of the flow to onEvent while the content is composed.
 */
@Composable
fun <T> EventfulContent(events: Flow<T>, onEvent: (T) -> Unit) {
    val currentOnEvent = rememberUpdatedState(onEvent)
    LaunchedEffect(events) {
        events.collect { currentOnEvent.value(it) }
    }
}
