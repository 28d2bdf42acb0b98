package cs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.flow.Flow

/**
 * Hands each event of the flow to onEvent while the content is composed.
 */
@Composable
fun <T> CollectEvents(events: Flow<T>, onEvent: (T) -> Unit) {
    val handler = rememberUpdatedState(onEvent)
    LaunchedEffect(events) {
        events.collect { handler.value(it) }
    }
}

@Composable
@JvmName("collectEventsOf")
fun <T> Flow<T>.CollectEvents(onEvent: (T) -> Unit) = CollectEvents(this, onEvent)

/** The same collection under the name some screens call. */
@Composable
fun <T> Flow<T>.ObserveState(onEvent: (T) -> Unit) = CollectEvents(this, onEvent)
