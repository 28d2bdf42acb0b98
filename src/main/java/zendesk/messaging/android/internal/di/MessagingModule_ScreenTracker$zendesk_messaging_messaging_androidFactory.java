/*
 * Supplies the VisibleScreenTracker from MessagingModule's screenTracker method to the dependency
 * graph. get calls the static method each time and stores nothing itself.
 */
package zendesk.messaging.android.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zendesk.messaging.android.internal.VisibleScreenTracker;

public final class MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory implements Factory<VisibleScreenTracker> {
  private final MessagingModule module;

  public MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory(
      MessagingModule module) {
    this.module = module;
  }

  @Override
  public VisibleScreenTracker get() {
    return screenTracker$zendesk_messaging_messaging_android(module);
  }

  public static MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory create(
      MessagingModule module) {
    return new MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory(module);
  }

  public static VisibleScreenTracker screenTracker$zendesk_messaging_messaging_android(
      MessagingModule instance) {
    // A null tracker from the module throws here instead of being handed to the code that depends
    // on it.
    return Preconditions.checkNotNullFromProvides(instance.screenTracker$zendesk_messaging_messaging_android());
  }
}
