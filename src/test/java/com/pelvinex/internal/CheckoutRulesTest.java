/*
 * Robolectric tests of the checkout's core rules: how the flow's state machine moves on each
 * event, how a country's address rules validate fields, which errors password checks report, and
 * that a reset login manager leaves the default EventBus. Validators return 0 when a value passes
 * and otherwise an error string resource id, or a list of error messages for passwords.
 */
package com.pelvinex.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.utils.Country;
import com.pelvinex.checkout.utils.FieldValidator;
import com.pelvinex.checkout.utils.ValidationRules;

import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the checkout's screens rest on: the flow's state transitions and field validation. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutRulesTest {

  @Test
  public void stateTransitionsFollowTheFlow() {
    // Events that show no screen in these states.
    assertEquals(CheckoutFlowState.ExistingUserSignIn, CheckoutFlowState.Init.nextState(new ReviewEvent()));
    // A text event leaves Init unchanged instead of moving the flow.
    assertEquals(CheckoutFlowState.Init, CheckoutFlowState.Init.nextState(new TextEvent("absorbed")));
    assertEquals(CheckoutFlowState.ReviewAndContinue, CheckoutFlowState.ThreeDS.nextState(new ThreeDsCompleteEvent()));
    // An instrument list event while reviewing keeps the flow on the same screen.
    assertEquals(CheckoutFlowState.ReviewAndContinue, CheckoutFlowState.ReviewAndContinue.nextState(new InstrumentListEvent()));
    // Unclaimed events end in InvalidState, and any event leads from there back to Init.
    assertEquals(CheckoutFlowState.InvalidState, CheckoutFlowState.ThreeDS.nextState(new ReviewEvent()));
    // A null event is treated like an unclaimed one.
    assertEquals(CheckoutFlowState.InvalidState, CheckoutFlowState.Init.nextState(null));
    assertEquals(CheckoutFlowState.Init, CheckoutFlowState.InvalidState.nextState(new ReviewEvent()));
  }

  @Test
  public void addressFieldsFollowTheCountrysRules() {
    Context context = RuntimeEnvironment.getApplication();
    // The map's keys are the text of rule-name string resources, so lookups go through the same
    // context.
    HashMap<String, FieldRule> rules = ValidationRules.buildRules(context, Country.US);
    FieldRule state = rules.get(context.getString(R.string.vco_rule_state));
    assertEquals(0, state.validate("CA"));
    // A value of only spaces counts as missing, not invalid.
    assertEquals(R.string.vco_addAddress_error_stateRequired, state.validate(" "));
    // Three letters give the invalid-state error rather than the required one.
    assertEquals(R.string.vco_addAddress_error_stateInvalid, state.validate("Cal"));
    FieldRule line2 = rules.get(context.getString(R.string.vco_rule_line2));
    assertEquals(0, line2.validate(""));
  }

  @Test
  public void passwordsFollowThePasswordRules() {
    Context context = RuntimeEnvironment.getApplication();
    assertTrue(FieldValidator.getPasswordErrors(context, "Secret123", "buyer@example.com").isEmpty());
    // "buyerrr1" breaks two rules at once: the repeated "rrr", and "buyer" taken from the account
    // name.
    List<?> errors = FieldValidator.getPasswordErrors(context, "buyerrr1", "buyer@example.com");
    assertTrue(errors.contains(context.getString(R.string.vco_common_error_passwordConsecutiveIdenticalChars)));
    assertTrue(errors.contains(context.getString(R.string.vco_common_error_passwordContainsPortionOfAccountNameOrSpace)));
    assertFalse(FieldValidator.getPasswordErrors(context, "short1", "x@example.com").isEmpty());
  }

  @Test
  public void aResetLoginManagerNoLongerTakesTheBusEvents() {
    // a later flow's getInstance registers a new manager; the old one must not handle its events too
    LoginManager old = LoginManager.getInstance();
    // Reset must come before getInstance, so that a new manager is registered in place of the old
    // one.
    old.reset();
    LoginManager.getInstance();
    assertFalse(EventBus.getDefault().isRegistered(old));
  }
}
