/*
 * A Robolectric test that posts two journey notifications and hands the receiver an action intent
 * for one of them, calling onReceive directly rather than sending a broadcast. The shadow
 * notification manager then shows which notifications are still posted. Sign-in runs before and
 * sign-out after each test through the Kotlin Companions object, reached from Java as INSTANCE.
 */
package com.cydaza.rider.presentation.companions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.cydaza.rider.push.notification.NotificationActionReceiver;
import notificationactions.JourneyNotifications;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A journey notification's action button: the receiver runs the user graph's handler and dismisses it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActionReceiverTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

  @Before
  public void signIn() {
    Companions.INSTANCE.signIn();
  }

  @After
  public void signOut() {
    Companions.INSTANCE.signOut();
  }

  private void post(String journeyId) {
    // A channel with the id "journey" is created before each post because the builder names that
    // channel.
    notifications.createNotificationChannel(new NotificationChannel("journey", "journey", NotificationManager.IMPORTANCE_DEFAULT));
    // Both posts share JOURNEY_NOTIFICATION_ID and differ only by tag, the journey id, which is
    // also the title so the remaining one can be told apart.
    notifications.notify(journeyId, JourneyNotifications.JOURNEY_NOTIFICATION_ID,
        new Notification.Builder(app, "journey").setContentTitle(journeyId).setSmallIcon(android.R.drawable.ic_dialog_info).build());
  }

  @Test
  public void anActionWithoutAHandlerDismissesOnlyThatJourneysNotification() {
    post("j1");
    post("j2");
    Intent action = new Intent(app, NotificationActionReceiver.class).setAction("SHARE_JOURNEY")
        .putExtra("JOURNEY_ID", "j1").putExtra("USER_ID", "7");
    new NotificationActionReceiver().onReceive(app, action);

    // Only j2 remains, so the dismissal matched the tag given as JOURNEY_ID and not just the
    // shared notification id.
    assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    assertEquals("j2", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
  }
}
