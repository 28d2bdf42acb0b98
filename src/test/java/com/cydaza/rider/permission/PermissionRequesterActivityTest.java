/*
 * Drives the location-permission screen the way a signed-in launch reaches it. A session is stored
 * in shared preferences, the splash is built, and the activity the splash starts for a result is
 * built as the permission screen with that same intent. Setup also taps the first button and
 * captures the recorded fine-location request. Each test then answers that request by calling
 * onRequestPermissionsResult itself. After a grant, the screen's result is handed back to the
 * splash to see which screen it opens next.
 */
package com.cydaza.rider.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import br.com.bravono.R;
import com.cydaza.rider.presentation.splash.SplashActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterActivityTest {
  /**
   * The session the splash reads; its user name fills the title. aRiderWithNoNameGetsThePlainTitle
   * rewrites this exact text, so changing the key order or spacing here would make that replace
   * match nothing and silently keep the name.
   */
  private static final String SESSION = "{\"user\":{\"id\":\"u1\",\"name\":\"Ana\",\"email\":\"rider@example.com\"},"
      + "\"authorization\":{\"tokenType\":\"Bearer\",\"accessToken\":\"a\",\"refreshToken\":\"r\"}}";

  private final Application app = RuntimeEnvironment.getApplication();
  private ShadowActivity splash;
  /**
   * The launch the splash made. Its intent builds the screen and later tells the splash which
   * request the result answers.
   */
  private ShadowActivity.IntentForResult asked;
  private PermissionRequesterActivity screen;
  private ShadowActivity.PermissionsRequest request;

  private void openFromTheSplash(String session) {
    // commit writes synchronously, so the session is in place before the splash reads it during
    // setup.
    app.getSharedPreferences("session_storage", Context.MODE_PRIVATE).edit().putString("session_key", session).commit();
    splash = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get());
    // Runs whatever the splash queued on the main looper, so the activity it starts for a result
    // has been recorded before it is read.
    shadowOf(Looper.getMainLooper()).idle();
    asked = splash.getNextStartedActivityForResult();
    screen = Robolectric.buildActivity(PermissionRequesterActivity.class, asked.intent).setup().get();
  }

  /** A signed-in start without location: the splash asks for it, and the rider taps the screen's first button. */
  @Before
  public void askFromTheSplash() {
    openFromTheSplash(SESSION);
    // The expected title is the title string formatted with the user name from the stored session.
    assertEquals(app.getString(R.string.permission_location_title, "Ana"), ((TextView) screen.findViewById(R.id.title)).getText().toString());
    screen.findViewById(R.id.first_button).performClick();
    // Robolectric records the permission request instead of showing a dialog. The recorded code
    // and permissions are replayed as the reply in each test.
    request = shadowOf(screen).getLastRequestedPermission();
    assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
  }

  @Test
  public void grantingLocationReturnsToTheLaunchSequence() {
    // Grants the permission at the app level too, so any permission check the screen makes agrees
    // with the granted result passed next.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
    ShadowActivity shadow = shadowOf(screen);
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadow.getResultCode());

    // Delivers the screen's result to the splash as onActivityResult would, keyed by the intent
    // the splash started.
    splash.receiveResult(asked.intent, shadow.getResultCode(), shadow.getResultIntent());
    Intent next = splash.getNextStartedActivity();
    assertEquals("com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity", next.getComponent().getClassName());
  }

  @Test
  public void refusingKeepsTheScreenWhoseSecondButtonOpensTheAppSettings() {
    // No grantPermissions call here, so the permission stays denied both in the reply and at the
    // app level.
    screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
    assertFalse(screen.isFinishing());
    screen.findViewById(R.id.second_button).performClick();
    Intent settings = shadowOf(screen).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    // The settings screen is pointed at this app through a package: URI in the intent data.
    assertEquals("package:" + app.getPackageName(), settings.getDataString());
  }

  @Test
  public void aRiderWithNoNameGetsThePlainTitle() {
    // Rewrites both the id and the name in one replace, leaving an empty name, which should select
    // the fallback title.
    openFromTheSplash(SESSION.replace("\"id\":\"u1\",\"name\":\"Ana\"", "\"id\":\"u2\",\"name\":\"\""));
    assertEquals(app.getString(R.string.permission_location_fallback), ((TextView) screen.findViewById(R.id.title)).getText().toString());
  }
}
