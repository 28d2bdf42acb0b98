/*
 * Wraps the dispatcher returned by CoroutinesDispatcherProvider.computation, which is
 * Dispatchers.Default, in a ComputationDispatcher so conversation-screen bindings can ask for it
 * by that type.
 */
package zendesk.messaging.android.internal.conversationscreen.di

import uh0.ComputationDispatcher
import zendesk.messaging.android.internal.CoroutinesDispatcherProvider

/**
 * Bindings of the conversation screen.
 */
class ConversationScreenModule {
    fun providesComputationDispatcher(coroutinesDispatcherProvider: CoroutinesDispatcherProvider): ComputationDispatcher =
        ComputationDispatcher(coroutinesDispatcherProvider.computation())
}
