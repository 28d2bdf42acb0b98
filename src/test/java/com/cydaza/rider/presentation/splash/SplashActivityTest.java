/*
 * Starts the splash screen the way the launcher would and checks which screen it sends the rider
 * to next. launch() asks the package manager for the app's launch intent, builds the splash with
 * it, and idles the main looper so the routing decision has run. storeSession() writes a session
 * JSON into the session_storage preferences, and that decides signed in versus signed out. The
 * session content provider is queried to see whether the splash exposed that session. RiderServer
 * is stopped after each test, and only the deprecation test starts it itself.
 */
package com.cydaza.rider.presentation.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import com.cydaza.rider.RiderApplication;
import com.google.gson.JsonObject;
import io.reactivex.plugins.RxJavaPlugins;
import ka.ApplicationBootstrapCoordinator;
import kg.Environment;
import okhttp3.OkHttpClient;
import startup.LaunchRequirement;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import stubs.rider.RiderServer;

/** The start from the manifest, and each route the splash takes onward. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
  private static final Uri SESSION_URI = Uri.parse("content://com.cydaza.rider.session.provider/session");
  /**
   * The session holds a user, a token type and access and refresh tokens. The second test compares
   * the provider's output with this exact string.
   */
  private static final String SESSION = "{\"user\":{\"id\":\"u1\",\"email\":\"rider@example.com\"},"
      + "\"authorization\":{\"tokenType\":\"Bearer\",\"accessToken\":\"access-token-1\",\"refreshToken\":\"refresh-token-1\"}}";

  private final Application app = RuntimeEnvironment.getApplication();

  private SplashActivity launch() {
    // getLaunchIntentForPackage resolves the activity the manifest declares as the launcher entry,
    // and the splash is built with that intent.
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return splash;
  }

  private void storeSession() {
    // commit() writes synchronously, so the session is stored before the splash reads it.
    app.getSharedPreferences("session_storage", Context.MODE_PRIVATE).edit().putString("session_key", SESSION).commit();
  }

  @After
  public void stopServer() {
    RiderServer.stopRunning();
  }

  @Test
  public void signedOutStartGoesToAuthenticator() {
    // The application Robolectric created for this run is the manifest's application class.
    assertTrue(app instanceof RiderApplication);
    SplashActivity splash = launch();
    assertEquals("com.cydaza.rider.presentation.authenticator.AuthenticatorActivity",
        shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertTrue(splash.isFinishing());
    // Signed out, the provider returns no cursor at all.
    assertNull(app.getContentResolver().query(SESSION_URI, null, null, null, null));
  }

  @Test
  public void signedInStartGoesToJourneyWithTheDeepLink() {
    storeSession();
    // Location is granted up front, so no permission screen comes between the splash and the
    // journey screen.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    // A VIEW intent carrying a URI and aimed at the splash, shaped the way a tapped link arrives.
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/journey/1"))
        .setClass(app, SplashActivity.class);
    SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals("com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity", next.getComponent().getClassName());
    // The link's URI is passed on unchanged to the journey screen.
    assertEquals(link.getData(), next.getData());
    // try-with-resources closes the cursor. Its first column holds the stored session JSON exactly
    // as written.
    try (Cursor cursor = app.getContentResolver().query(SESSION_URI, null, null, null, null)) {
      assertTrue(cursor.moveToFirst());
      assertEquals(SESSION, cursor.getString(0));
    }
  }

  @Test
  public void signedInWithoutLocationAsksForItAndGoesOnOnceGranted() {
    storeSession();
    ShadowActivity splash = shadowOf(launch());
    // Without fine location, the splash first asks for it through a screen started for a result.
    ShadowActivity.IntentForResult request = splash.getNextStartedActivityForResult();
    assertEquals("com.cydaza.rider.permission.PermissionRequesterActivity", request.intent.getComponent().getClassName());
    // The permission is granted before the result is delivered, so the splash sees it when it
    // handles RESULT_OK.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    splash.receiveResult(request.intent, android.app.Activity.RESULT_OK, null);
    assertEquals("com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity",
        splash.getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void versionTheServerNoLongerServesGoesToDeprecation() {
    JsonObject requirements = new JsonObject();
    // A minimum version code of 1000 is stored as the server's launch requirements.
    requirements.addProperty("minimum_version_code", 1000);
    RiderServer.start().store().put("launch", "requirements", requirements);
    // With trampoline as the io scheduler, the coordinator's start finishes inline before
    // launch(). The reset in finally keeps the swap from leaking into later tests even if start
    // throws.
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    try {
      new ApplicationBootstrapCoordinator(new OkHttpClient(), new Environment().baseUrl(), new LaunchRequirement(app)).start(app);
    } finally {
      RxJavaPlugins.reset();
    }
    // Even with a session stored, the splash goes to the deprecation screen, not to the journey
    // screen or the authenticator.
    storeSession();
    assertEquals("com.cydaza.rider.presentation.deprecation.DeprecationActivity",
        shadowOf(launch()).getNextStartedActivity().getComponent().getClassName());
  }
}
