/*
 * Drives the app from the splash screen to the deprecation screen, then checks that screen's
 * title, its button label and the store link the button opens. A launch requirement is saved
 * before the splash is built so that the splash's startup check sees it. The intent the splash
 * starts is then reused to build the deprecation activity, so any extras the splash adds reach
 * that screen.
 */
package com.cydaza.rider.presentation.deprecation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import br.com.bravono.R;
import com.cydaza.rider.presentation.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import startup.LaunchRequirement;

@RunWith(RobolectricTestRunner.class)
public class DeprecationActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void mustUpdateShowsTheUpdateScreenWhoseButtonOpensTheStore() {
    new LaunchRequirement(app).save(1000);
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // Runs pending main-looper work so that any navigation the splash posted has already happened.
    // Without this, the next started activity read below could still be null.
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(splash).getNextStartedActivity();

    DeprecationActivity screen = Robolectric.buildActivity(DeprecationActivity.class, next).setup().get();
    assertEquals(app.getString(R.string.deprecation_title), ((TextView) screen.findViewById(R.id.title)).getText().toString());
    TextView button = screen.findViewById(R.id.button);
    assertEquals(app.getString(R.string.deprecation_button), button.getText().toString());

    button.performClick();
    Intent store = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // The link is built from the running app's package name, so it matches whatever application id
    // the test build uses.
    assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
  }
}
