package com.cydaza.rider.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;
import br.com.bravono.R;
import com.cydaza.rider.presentation.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterActivityTest {
  private static final String SESSION = "{\"user\":{\"id\":\"u1\",\"name\":\"Ana\",\"email\":\"rider@example.com\"},"
      + "\"authorization\":{\"tokenType\":\"Bearer\",\"accessToken\":\"a\",\"refreshToken\":\"r\"}}";

  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void grantingLocationReturnsToTheLaunchSequence() {
    app.getSharedPreferences("session_storage", Context.MODE_PRIVATE).edit().putString("session_key", SESSION).commit();
    ShadowActivity splash = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get());
    shadowOf(Looper.getMainLooper()).idle();
    ShadowActivity.IntentForResult asked = splash.getNextStartedActivityForResult();

    PermissionRequesterActivity screen = Robolectric.buildActivity(PermissionRequesterActivity.class, asked.intent).setup().get();
    assertEquals(app.getString(R.string.permission_location_title, "Ana"), ((TextView) screen.findViewById(R.id.title)).getText().toString());
    screen.findViewById(R.id.first_button).performClick();
    ShadowActivity shadow = shadowOf(screen);
    ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
    assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);

    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadow.getResultCode());

    splash.receiveResult(asked.intent, shadow.getResultCode(), shadow.getResultIntent());
    Intent next = splash.getNextStartedActivity();
    assertEquals("com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity", next.getComponent().getClassName());
  }
}
