/*
 * Sends the Braze notification-opened broadcast, carrying a link in its uri extra, to the app's
 * own package. It then checks that SplashActivity is started as a new task carrying that link,
 * which the splash exposes through getDeepLinkUri.
 */
package com.cydaza.rider.push.braze;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.cydaza.rider.presentation.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrazeServerEventReceiverTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void openedNotificationStartsTheSplashWithItsLink() {
    Uri link = Uri.parse("https://example.com/journey/7");
    // setPackage limits delivery to this app's receivers, and idling the main looper lets the
    // broadcast be delivered.
    app.sendBroadcast(new Intent("com.braze.push.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
        .putExtra("uri", link.toString()));
    shadowOf(Looper.getMainLooper()).idle();

    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    // The flags equal exactly FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
    // started from a context that is not an activity.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    // create() alone is enough for the splash to read the link from the started intent.
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, started).create().get();
    assertEquals(link, splash.getDeepLinkUri());
  }
}
