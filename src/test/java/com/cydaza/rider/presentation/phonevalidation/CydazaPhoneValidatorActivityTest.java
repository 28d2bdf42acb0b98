/*
 * Tests the phone validation screen with a user signed in through Companions before each test and
 * signed out after it. The first test sends a code, reads the code the store recorded for the
 * user, and enters a wrong code derived from it. It then enters the right code into the first box
 * and expects the screen to finish with the phone info as its result and the number saved on the
 * user. The second test expects a short number to be refused while the code entry stays hidden.
 */
package com.cydaza.rider.presentation.phonevalidation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import br.com.bravono.R;
import com.cydaza.rider.presentation.companions.Companions;
import com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.CydazaPhoneValidatorActivity;
import databinding.ActivityCabifyPhoneValidatorBinding;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import phonevalidator.CabifyPhoneValidatorPresenter;
import stubs.rider.Store;

/** The signed-in user's phone validation against the rider server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CydazaPhoneValidatorActivityTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private Store store;

  @Before
  public void signedIn() {
    store = Companions.INSTANCE.signIn();
  }

  @After
  public void stopServer() {
    Companions.INSTANCE.signOut();
  }

  @Test
  public void theCodeSentToTheNumberVerifiesItAndEndsTheScreenWithIt() {
    CydazaPhoneValidatorActivity activity = Robolectric.buildActivity(CydazaPhoneValidatorActivity.class).setup().get();
    // getBinding returns a general type, so it is cast to the generated binding to reach the
    // form's views.
    ActivityCabifyPhoneValidatorBinding form = (ActivityCabifyPhoneValidatorBinding) activity.getBinding();
    assertEquals(View.GONE, form.phoneValidationCode.getVisibility());

    // The prefix is given with a plus, and the expected result PhoneInfo holds "55" without it.
    form.phoneValidationNumber.setPhone("+55", "11999990000");
    form.phoneValidationSendCode.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, form.phoneValidationCode.getVisibility());
    String code = store.get("sms_codes", "7").get("code").getAsString();

    // Builds a wrong code by changing only the first digit: '9' wraps to '0', any other digit
    // becomes the next one. For example "4821" becomes "5821" and "9821" becomes "0821", so the
    // code differs from the right one in exactly one place.
    form.phoneValidationCode.setCode(code.charAt(0) == '9' ? "0" + code.substring(1) : (char) (code.charAt(0) + 1) + code.substring(1));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(app.getString(R.string.phone_validation_wrong_code), form.phoneValidationError.getText().toString());
    assertFalse(activity.isFinishing());

    // Clears the boxes holding the wrong code before the right one is entered.
    form.phoneValidationCode.resetFields();
    EditText firstBox = form.phoneValidationCode.getFields().get(0).getEditText();
    assertTrue(firstBox.isShown());
    firstBox.setText(code); // the whole code in the first box, as an SMS code's autofill puts it
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
    assertEquals(View.GONE, form.phoneValidationError.getVisibility()); // checked once, not refused as used
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertEquals(new PhoneInfo("55", "11999990000"),
        shadowOf(activity).getResultIntent().getParcelableExtra(CabifyPhoneValidatorPresenter.EXTRA_PHONE_INFO));
    assertEquals("11999990000", store.get("users", "7").get("mobile_num").getAsString());
  }

  @Test
  public void aNumberTheServerRefusesShowsWhy() {
    CydazaPhoneValidatorActivity activity = Robolectric.buildActivity(CydazaPhoneValidatorActivity.class).setup().get();
    ActivityCabifyPhoneValidatorBinding form = (ActivityCabifyPhoneValidatorBinding) activity.getBinding();
    // A prefix without a plus and a two-digit number, which the server refuses before any code is
    // sent.
    form.phoneValidationNumber.setPhone("55", "12");
    form.phoneValidationSendCode.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(app.getString(R.string.phone_validation_invalid_number), form.phoneValidationError.getText().toString());
    assertEquals(View.GONE, form.phoneValidationCode.getVisibility());
  }
}
