package zendesk.messaging.android.internal.di;

import sb0.c_2;
import sb0.e_2;

import zendesk.messaging.android.internal.VisibleScreenTracker;

/**
 * Its only dependency is the module. Each get() calls the module again.
 */
public final class MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory implements c_2<VisibleScreenTracker> {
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

  /**
   * The suffix after the dollar sign is part of the method name and must match the module method.
   */
  public static VisibleScreenTracker screenTracker$zendesk_messaging_messaging_android(
      MessagingModule instance) {
    return e_2.e(instance.screenTracker$zendesk_messaging_messaging_android());
  }
}
