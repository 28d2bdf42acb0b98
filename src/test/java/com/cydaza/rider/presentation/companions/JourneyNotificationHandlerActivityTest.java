/*
 * Opens the notification trampoline with a JourneyNotification extra for journey j42. It checks
 * that the trampoline starts the class named by JOURNEY_SCREEN with that id and then finishes.
 * Sign-in and sign-out go through Companions, which Java reaches through its INSTANCE field.
 */
package com.cydaza.rider.presentation.companions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.cydaza.rider.presentation.notification.JourneyNotificationHandlerActivity;
import com.cydaza.rider.service.model.JourneyNotification;
import journey.LaunchJourneyKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trampoline a journey notification opens: it opens that journey and closes. */
@RunWith(RobolectricTestRunner.class)
public class JourneyNotificationHandlerActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void signIn() {
    Companions.INSTANCE.signIn();
  }

  @After
  public void signOut() {
    Companions.INSTANCE.signOut();
  }

  @Test
  public void theNotificationsJourneyOpensAndTheTrampolineCloses() {
    // j42 is the first constructor argument, and it comes back as the journey id extra.
    Activity activity = Robolectric.buildActivity(JourneyNotificationHandlerActivity.class,
        new Intent(app, JourneyNotificationHandlerActivity.class).putExtra(
            JourneyNotificationHandlerActivity.EXTRA_KEY_NOTIFICATION, new JourneyNotification("j42", "7")))
        .setup().get();

    // setup() has already run the activity's creation, so the start can be read from the
    // application's shadow straight away.
    Intent journey = shadowOf(app).getNextStartedActivity();
    assertEquals(LaunchJourneyKt.JOURNEY_SCREEN, journey.getComponent().getClassName());
    assertEquals("j42", journey.getStringExtra(LaunchJourneyKt.EXTRA_JOURNEY_ID));
    // The trampoline closes itself after starting the journey.
    assertTrue(activity.isFinishing());
  }
}
