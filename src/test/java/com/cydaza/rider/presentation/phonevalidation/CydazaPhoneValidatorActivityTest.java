package com.cydaza.rider.presentation.phonevalidation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import br.com.bravono.R;
import com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.CydazaPhoneValidatorActivity;
import com.google.gson.JsonObject;
import databinding.ActivityCabifyPhoneValidatorBinding;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import phonevalidator.CabifyPhoneValidatorPresenter;
import stubs.rider.RiderServer;
import stubs.rider.Store;

/** The signed-in user's phone validation against the rider server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CydazaPhoneValidatorActivityTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private Store store;

  @Before
  public void signedIn() {
    store = RiderServer.start().store();
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    JsonObject user = new JsonObject();
    user.addProperty("id", "7");
    user.addProperty("email", "ana@example.com");
    store.put("users", "7", user);
    JsonObject token = new JsonObject();
    token.addProperty("access_token", "t1");
    token.addProperty("user_id", "7");
    store.put("tokens", "t1", token);
    app.getSharedPreferences("session_storage", Context.MODE_PRIVATE).edit().putString("session_key",
        "{\"user\":{\"id\":\"7\",\"email\":\"ana@example.com\"},"
            + "\"authorization\":{\"tokenType\":\"Bearer\",\"accessToken\":\"t1\",\"refreshToken\":\"r1\"}}").commit();
  }

  @After
  public void stopServer() {
    RxJavaPlugins.reset();
    RiderServer.stopRunning();
  }

  @Test
  public void theCodeSentToTheNumberVerifiesItAndEndsTheScreenWithIt() {
    CydazaPhoneValidatorActivity activity = Robolectric.buildActivity(CydazaPhoneValidatorActivity.class).setup().get();
    ActivityCabifyPhoneValidatorBinding form = (ActivityCabifyPhoneValidatorBinding) activity.getBinding();
    assertEquals(View.GONE, form.phoneValidationCode.getVisibility());

    form.phoneValidationNumber.setPhone("+55", "11999990000");
    form.phoneValidationSendCode.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, form.phoneValidationCode.getVisibility());
    String code = store.get("sms_codes", "7").get("code").getAsString();

    form.phoneValidationCode.setCode(code.charAt(0) == '9' ? "0" + code.substring(1) : (char) (code.charAt(0) + 1) + code.substring(1));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(app.getString(R.string.phone_validation_wrong_code), form.phoneValidationError.getText().toString());
    assertFalse(activity.isFinishing());

    form.phoneValidationCode.resetFields();
    form.phoneValidationCode.setCode(code);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertEquals(new PhoneInfo("55", "11999990000"),
        shadowOf(activity).getResultIntent().getParcelableExtra(CabifyPhoneValidatorPresenter.EXTRA_PHONE_INFO));
    assertEquals("11999990000", store.get("users", "7").get("mobile_num").getAsString());
  }

  @Test
  public void aNumberTheServerRefusesShowsWhy() {
    CydazaPhoneValidatorActivity activity = Robolectric.buildActivity(CydazaPhoneValidatorActivity.class).setup().get();
    ActivityCabifyPhoneValidatorBinding form = (ActivityCabifyPhoneValidatorBinding) activity.getBinding();
    form.phoneValidationNumber.setPhone("55", "12");
    form.phoneValidationSendCode.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(app.getString(R.string.phone_validation_invalid_number), form.phoneValidationError.getText().toString());
    assertEquals(View.GONE, form.phoneValidationCode.getVisibility());
  }
}
