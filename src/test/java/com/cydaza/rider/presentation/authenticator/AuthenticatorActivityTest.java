/*
 * Exercises the sign-in activity under Robolectric against a RiderServer that is started before
 * each test and stopped after it. startServer also routes RxJava's io scheduler to trampoline, so
 * the network work runs synchronously on the thread that subscribes. The signIn helper fills the
 * form, clicks the button and idles the main looper, so each result is on screen before the
 * assertions run. The tests cover keeping the email across recreation, a successful sign-in that
 * stores the session and passes the deep link on to SplashActivity, and three failures: a wrong
 * password, an unknown account with an empty password, and a stopped server.
 */
package com.cydaza.rider.presentation.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import br.com.bravono.R;
import com.cydaza.rider.databinding.ActivityAuthenticatorBinding;
import com.cydaza.rider.presentation.splash.SplashActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import session.SessionRepository;
import stubs.rider.RiderServer;
import xm.UserSession;

/** The sign-in screen the signed-out start leads to, and its sign-in against the rider server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorActivityTest {
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void startServer() {
    // The tests call RiderServer.start() again later to reach the server's store.
    RiderServer.start();
    // Work scheduled on io now runs in place on the subscribing thread; stopServer undoes this
    // with reset.
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
  }

  @After
  public void stopServer() {
    // Clears the scheduler hook before stopping the server, so other tests do not inherit
    // synchronous io.
    RxJavaPlugins.reset();
    RiderServer.stopRunning();
  }

  private static ActivityAuthenticatorBinding form(AuthenticatorActivity activity) {
    // The cast to ActivityAuthenticatorBinding gives typed access to the form's views.
    return (ActivityAuthenticatorBinding) activity.viewBinding();
  }

  private static void signIn(AuthenticatorActivity activity, String email, String password) {
    form(activity).loginEmail.setText(email);
    form(activity).loginPassword.setText(password);
    form(activity).loginSignIn.performClick();
    // Idling delivers the results posted back after the click, so callers can assert straight
    // away.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void showsItsSignInFormAndKeepsTheEmailAcrossRecreation() {
    ActivityController<AuthenticatorActivity> controller = Robolectric.buildActivity(AuthenticatorActivity.class).setup();
    ActivityAuthenticatorBinding form = form(controller.get());
    // On a fresh form the button shows the sign-in label and the error is hidden.
    assertEquals(app.getString(R.string.authenticator_sign_in), form.loginSignIn.getText().toString());
    assertEquals(View.GONE, form.loginError.getVisibility());

    // The email goes in through the presenter, not through the EditText, so the recreated field
    // has to be filled from the saved Bundle.
    controller.get().getPresenter().onEmailChanged("ana@example.com");
    Bundle saved = new Bundle();
    // saveInstanceState fills the bundle before the old activity is torn down, and setup(saved)
    // hands that bundle to a new instance.
    controller.saveInstanceState(saved).pause().stop().destroy();
    AuthenticatorActivity recreated = Robolectric.buildActivity(AuthenticatorActivity.class).setup(saved).get();
    assertEquals("ana@example.com", form(recreated).loginEmail.getText().toString());
  }

  @Test
  public void signInStoresTheSessionAndGoesBackToTheLaunchWithTheDeepLink() {
    // The deep link travels as the data of the launch intent.
    Intent link = new Intent(app, AuthenticatorActivity.class).setData(Uri.parse("https://example.com/journey/1"));
    AuthenticatorActivity activity = Robolectric.buildActivity(AuthenticatorActivity.class, link).setup().get();
    signIn(activity, "ana@example.com", "secret");

    // A separate SessionRepository reads back what the sign-in stored, without going through the
    // activity.
    UserSession session = new SessionRepository(app, new Gson()).session();
    assertEquals("ana@example.com", session.user().getEmail());
    // The stored user id matches the user_id of the server's account record for that email.
    assertEquals(RiderServer.start().store().get("accounts", "ana@example.com").get("user_id").getAsString(), session.user().getId());
    // A successful sign-in starts SplashActivity with ACTION_VIEW and the same data URI, then
    // finishes.
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(Intent.ACTION_VIEW, next.getAction());
    assertEquals(link.getData(), next.getData());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void wrongOrEmptyPasswordOrNoServerShowsWhyAndStoresNoSession() {
    // Seeds an account with a known password and user id in the server's accounts store.
    JsonObject account = new JsonObject();
    account.addProperty("password", "secret");
    account.addProperty("user_id", "7");
    RiderServer.start().store().put("accounts", "ana@example.com", account);

    AuthenticatorActivity activity = Robolectric.buildActivity(AuthenticatorActivity.class).setup().get();
    // With a wrong password the error shows and the button stays enabled for another try. No
    // session is stored, nothing is started and the screen stays open.
    signIn(activity, "ana@example.com", "other");

    ActivityAuthenticatorBinding form = form(activity);
    assertEquals(View.VISIBLE, form.loginError.getVisibility());
    assertEquals(app.getString(R.string.authenticator_wrong_credentials), form.loginError.getText().toString());
    assertTrue(form.loginSignIn.isEnabled());
    assertNull(new SessionRepository(app, new Gson()).session());
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertFalse(activity.isFinishing());

    // An account that does not exist, with an empty password, gets the same wrong-credentials
    // message.
    signIn(activity, "new@example.com", "");
    assertEquals(app.getString(R.string.authenticator_wrong_credentials), form.loginError.getText().toString());
    assertNull(new SessionRepository(app, new Gson()).session());

    // With the server stopped the call fails instead of being refused, and the sign-in-failed
    // message shows in place of wrong credentials.
    RiderServer.stopRunning();
    signIn(activity, "ana@example.com", "secret");
    assertEquals(app.getString(R.string.authenticator_sign_in_failed), form.loginError.getText().toString());
    assertFalse(activity.isFinishing());
  }
}
