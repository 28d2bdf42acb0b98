package events

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow

/**
 * Hands each one-off event of the flow to onEvent while the content is composed.
 */
@Composable
fun <T> EventfulContent(eventFlow: Flow<T>, onEvent: (T) -> Unit) = cs.CollectEvents(eventFlow, onEvent)
