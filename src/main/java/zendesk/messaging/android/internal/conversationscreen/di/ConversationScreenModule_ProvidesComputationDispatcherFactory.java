/*
 * Builds the conversation screen's computation dispatcher by passing a dispatcher provider to the
 * module's own provider method.
 */
package zendesk.messaging.android.internal.conversationscreen.di;

import nc0.Factory;
import nc0.Preconditions;

import uh0.ComputationDispatcher;

import zendesk.messaging.android.internal.CoroutinesDispatcherProvider;

public final class ConversationScreenModule_ProvidesComputationDispatcherFactory implements Factory<ComputationDispatcher> {
  public static ComputationDispatcher providesComputationDispatcher(ConversationScreenModule instance,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    // A null from the module fails here instead of being handed on to whatever needs the
    // dispatcher.
    return Preconditions.checkNotNullFromProvides(instance.providesComputationDispatcher(coroutinesDispatcherProvider));
  }
}
