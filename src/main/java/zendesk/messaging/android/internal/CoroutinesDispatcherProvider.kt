package zendesk.messaging.android.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers messaging work runs on.
 */
class CoroutinesDispatcherProvider {
    fun computation(): CoroutineDispatcher = Dispatchers.Default
}
