package co

import androidx.compose.runtime.Composable
import eventflow.EventfulContent
import kotlinx.coroutines.flow.Flow

/**
 * Hands each event of [eventEmitter] to [onEvent] while the content is in composition.
 */
@Composable
fun <T> EventfulContent(eventEmitter: Flow<T>, onEvent: (T) -> Unit) = eventEmitter.EventfulContent(onEvent)
