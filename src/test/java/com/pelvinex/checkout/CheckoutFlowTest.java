/*
 * Drives VisaActivity end to end against a local CheckoutServer, with Outbox catching the mail
 * sent on the way. start builds a host activity, initializes VisaCheckoutSdk with a profile
 * pointing at the server, and launches the checkout intent. Each step of the flow is a fragment in
 * one holder: front reads the current one, and waitFor advances the main looper until the expected
 * fragment or text appears. The SessionManager singleton is read for the chosen card and the
 * wallet's instruments. Each controller is kept in screens so that destroyScreens can end it
 * afterwards.
 */
package com.pelvinex.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvinex.internal.AddAddressFragment;
import com.pelvinex.internal.CreateAccountFragment;
import com.pelvinex.internal.CreatePasswordFragment;
import com.pelvinex.internal.ForgotPasswordCodeFragment;
import com.pelvinex.internal.ForgotPasswordEmailFragment;
import com.pelvinex.internal.ForgotPasswordOtpFragment;
import com.pelvinex.internal.LoginOtpFragment;
import com.pelvinex.internal.OtpDialogFragment;
import com.pelvinex.internal.CardFormFragment;
import com.pelvinex.internal.SignUpFragment;
import com.pelvinex.internal.ReviewAndContinueFragment;
import com.pelvinex.internal.SessionManager;
import com.pelvinex.internal.SignInFragment2;
import com.pelvinex.internal.StepUpFragment;

import java.math.BigDecimal;
import java.time.Year;
import java.util.ArrayList;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.checkout.CheckoutServer;
import stubs.outbox.Outbox;

/** The checkout as the host starts it: sign-in, review and continue, a card added there with its billing address (back on the review, chosen, showing it) or refused, its edit screen and billing address changed, a wrong password, and a new user's sign-up (card, billing address, account made, its review) and its link to the sign-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutFlowTest {

  /**
   * Controllers of the checkouts this test started, in start order. destroyScreens walks it after
   * each test, and one test pauses and resumes its first entry.
   */
  private final ArrayList<ActivityController<VisaActivity>> screens = new ArrayList<>();

  /**
   * The test's checkout screens go at its end, as a finished one does on a device: their fragments stay registered for
   * the checkout's events (a card's delete among them), and a screen still shown would take a later test's too.
   */
  @After
  public void destroyScreens() {
    // Runs pause, then stop, then destroy, the order a device goes through, so each fragment gets
    // the usual callbacks.
    for (ActivityController<VisaActivity> screen : screens) {
      screen.pause().stop().destroy();
    }
  }

  /**
   * Starts a checkout against server and returns once the sign-in fragment shows. The plain host
   * activity serves only as the context for init and for the intent. The purchase is zero BRL with
   * the user action label Add Card to Merchant.
   */
  private VisaActivity start(CheckoutServer server) {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    Profile profile = new Profile.ProfileBuilder("merchant-key", server.baseUrl())
        .setProfileName("merchant").setDisplayName("Merchant").build();
    VisaCheckoutSdk.init(host, profile, null);
    PurchaseInfo purchase = new PurchaseInfo.PurchaseInfoBuilder(new BigDecimal("0"), "BRL")
        .setUserReviewAction("Add Card to Merchant").build();
    Intent intent = VisaCheckoutSdk.getCheckoutIntent(host, purchase);
    // setup runs create, start and resume. The controller is recorded before any waiting, so it is
    // still destroyed if the wait below fails.
    ActivityController<VisaActivity> screen = Robolectric.buildActivity(VisaActivity.class, intent).setup();
    screens.add(screen);
    VisaActivity activity = screen.get();
    // The first fragment arrives asynchronously, so start waits for SignInFragment2 instead of
    // reading it at once.
    waitFor(() -> front(activity) instanceof SignInFragment2);
    return activity;
  }

  /**
   * The fragment in the main holder, or null while none is attached; each step of the flow
   * replaces it.
   */
  private static Fragment front(VisaActivity activity) {
    return activity.getSupportFragmentManager().findFragmentById(R.id.com_pelvinex_checkout_vme_main_fragment_holder);
  }

  /**
   * Up to 200 rounds of 50 ms of looper time plus a 10 ms real sleep, ten seconds of looper time
   * in all, before the closing assert fails. An interrupt during the sleep ends the wait with an
   * IllegalStateException.
   */
  private static void waitFor(BooleanSupplier condition) {
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
    assertTrue("condition not reached", condition.getAsBoolean());
  }

  /**
   * Types both fields and taps Sign In. The server answers asynchronously, so callers wait for the
   * next fragment.
   */
  private static void signIn(VisaActivity activity, String username, String password) {
    ((EditText) activity.findViewById(R.id.com_pelvinex_checkout_etSignInUsername)).setText(username);
    ((EditText) activity.findViewById(R.id.com_pelvinex_checkout_etSignInPassword)).setText(password);
    activity.findViewById(R.id.com_pelvinex_checkout_btSignIn).performClick();
  }

  @Test
  public void signInReviewAndContinueReturnsThePaymentSummary() {
    CheckoutServer server = CheckoutServer.start();
    // A random user name makes each test's account a new one.
    String user = "buyer-" + UUID.randomUUID() + "@example.com";
    server.addAccount(user, "Secret123", "4111111111111111");
    VisaActivity activity = start(server);

    signIn(activity, user, "Secret123");
    waitFor(() -> front(activity) instanceof ReviewAndContinueFragment);
    // the sign-in's progress overlay is gone once the review shows
    assertEquals(View.GONE, activity.findViewById(R.id.com_pelvinex_checkout_ll_transparent_layout).getVisibility());
    // the card's expiry reads month and year
    assertTrue(((TextView) withText(activity, "Card expiration", View.FIND_VIEWS_WITH_TEXT)).getText().toString().matches("Card expiration \\d{2}/\\d{2}"));
    // the card's billing address is billable and shippable: the review shows no address message
    assertEquals("", ((TextView) activity.findViewById(R.id.com_pelvinex_checkout_rl_billing_address).findViewById(R.id.com_pelvinex_checkout_tv_not_accepted)).getText().toString());
    // Continue ends the activity with its result, and waitFor polls isFinishing until it does.
    activity.findViewById(R.id.com_pelvinex_checkout_bt_rc_pay_continue).performClick();
    waitFor(activity::isFinishing);

    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // The result intent carries the summary as the payment_summary parcelable. 1111 is the last
    // four digits of the account's card.
    VisaPaymentSummary summary = shadowOf(activity).getResultIntent().getParcelableExtra("payment_summary");
    assertNotNull(summary.getEncPaymentData());
    assertNotNull(summary.getEncKey());
    assertEquals("1111", summary.getLastFourDigits());
  }

  @Test
  public void aWrongPasswordShowsTheErrorAndTheRightOneThenSignsIn() {
    CheckoutServer server = CheckoutServer.start();
    String user = "buyer-" + UUID.randomUUID() + "@example.com";
    server.addAccount(user, "Secret123", "5500000000000004");
    VisaActivity activity = start(server);

    signIn(activity, user, "Wrong123");
    // The error view exists from the start; the wait is for its text, which is filled once the
    // server refuses the password.
    TextView error = activity.findViewById(R.id.com_pelvinex_checkout_tvServerSideError_Message);
    waitFor(() -> error != null && error.getText().length() > 0);
    assertEquals(activity.getString(R.string.vco_common_error_signinLoginFailed), error.getText().toString());
    assertTrue(front(activity) instanceof SignInFragment2);
    // the refusal hides the progress overlay, so the right password can be tried and signs in
    assertEquals(View.GONE, activity.findViewById(R.id.com_pelvinex_checkout_ll_transparent_layout).getVisibility());
    signIn(activity, user, "Secret123");
    waitFor(() -> front(activity) instanceof ReviewAndContinueFragment);
  }

  @Test
  public void aCodeChallengedSignInRefusesAWrongCodeAndTheSentCodeLeadsToTheReview() {
    CheckoutServer server = CheckoutServer.start();
    String user = "buyer-" + UUID.randomUUID() + "@example.com";
    server.addAccount(user, "Secret123", "4111111111111111");
    // CODE makes the server answer this user's sign-in with a code challenge, which
    // LoginOtpFragment shows.
    server.challenge(user, CheckoutServer.Challenge.CODE);
    VisaActivity activity = start(server);
    signIn(activity, user, "Secret123");
    waitFor(() -> front(activity) instanceof LoginOtpFragment);
    // the sign-in's progress overlay is gone: the screen takes taps
    assertEquals(View.GONE, activity.findViewById(R.id.com_pelvinex_checkout_ll_transparent_layout).getVisibility());
    // The challenge screen is read by child position: 0 is its message, and 1 is the control that
    // has the code sent.
    ViewGroup screen = (ViewGroup) front(activity).getView();
    assertEquals("To sign in, we send a code to " + user + ".", ((TextView) screen.getChildAt(0)).getText().toString());
    screen.getChildAt(1).performClick();
    waitFor(() -> front(activity) instanceof OtpDialogFragment);
    // the code went to the account's email
    String code = Outbox.lastCode();
    // Outbox.take returns the mail collected so far and empties the outbox, as the resend test
    // relies on.
    assertTrue(Outbox.take().contains("Email to " + user + ": Your checkout sign-in code is " + code));
    ViewGroup dialog = (ViewGroup) front(activity).getView();
    assertEquals("Enter the code we sent you.", ((TextView) dialog.getChildAt(0)).getText().toString());

    // a wrong code is refused with the error, and the dialog stays
    ((EditText) dialog.getChildAt(1)).setText(code.equals("000000") ? "111111" : "000000");
    // The code typed above is 000000, or 111111 if the mailed code happens to be 000000, so it
    // never matches. Verify is found by its text, and withText takes the last match.
    withText(activity, "Verify", View.FIND_VIEWS_WITH_TEXT).performClick();
    // Child 2 of the dialog holds the refusal text, which is filled asynchronously.
    TextView refusal = (TextView) dialog.getChildAt(2);
    waitFor(() -> refusal.getText().length() > 0);
    assertEquals(activity.getString(R.string.vco_common_error_generic), refusal.getText().toString());
    assertTrue(front(activity) instanceof OtpDialogFragment);
    ((EditText) dialog.getChildAt(1)).setText(code);
    withText(activity, "Verify", View.FIND_VIEWS_WITH_TEXT).performClick();
    waitFor(() -> front(activity) instanceof ReviewAndContinueFragment);
    // Once signed in, the chosen card is the account's, ending 1111.
    assertEquals("1111", SessionManager.getInstance().getSelectedCard().getLastFour());
  }

  @Test
  public void aQuestionChallengedSignInRefusesAWrongAnswerAndTheStoredOneLeadsToTheReview() {
    CheckoutServer server = CheckoutServer.start();
    String user = "buyer-" + UUID.randomUUID() + "@example.com";
    server.addAccount(user, "Secret123", "4111111111111111");
    // QUESTIONS gives the account one security question and its stored answer, Rex.
    server.challenge(user, CheckoutServer.Challenge.QUESTIONS, "Your first pet's name?", "Rex");
    VisaActivity activity = start(server);
    signIn(activity, user, "Secret123");
    waitFor(() -> front(activity) instanceof StepUpFragment);
    // its one screen: Back returns to the sign-in, which signs in to the questions again
    activity.onBackPressed();
    waitFor(() -> front(activity) instanceof SignInFragment2);
    signIn(activity, user, "Secret123");
    waitFor(() -> front(activity) instanceof StepUpFragment);
    // answerField returns the first EditText of the question list; its hint carries the question's
    // text.
    EditText answer = answerField(activity);
    assertEquals("Your first pet's name?", answer.getHint().toString());

    // a wrong answer is refused: the questions come again with the error
    answer.setText("Max");
    withText(activity, activity.getString(R.string.vco_addAddress_btn_continue), View.FIND_VIEWS_WITH_TEXT).performClick();
    // After a refusal the question screen is rebuilt, so the wait is for a StepUpFragment whose
    // answer field is a different object from the old one.
    waitFor(() -> front(activity) instanceof StepUpFragment && answerField(activity) != answer);
    TextView error = front(activity).getView().findViewById(R.id.com_pelvinex_checkout_tvServerSideError_Message);
    assertEquals(activity.getString(R.string.vco_common_error_generic), error.getText().toString());
    // The stored answer is Rex, and the lower-case rex is accepted and leads on to
    // ReviewAndContinueFragment.
    answerField(activity).setText("rex");
    withText(activity, activity.getString(R.string.vco_addAddress_btn_continue), View.FIND_VIEWS_WITH_TEXT).performClick();
    waitFor(() -> front(activity) instanceof ReviewAndContinueFragment);
    assertEquals("1111", SessionManager.getInstance().getSelectedCard().getLastFour());
  }

  /** The challenge screen's (first) answer field. */
  private static EditText answerField(VisaActivity activity) {
    // Scans the question list's children in order and returns the first EditText, or null when
    // there is none.
    ViewGroup questions = front(activity).getView().findViewById(R.id.com_pelvinex_checkout_ll_step_up_questions);
    for (int i = 0; i < questions.getChildCount(); i++) {
      if (questions.getChildAt(i) instanceof EditText) {
        return (EditText) questions.getChildAt(i);
      }
    }
    return null;
  }

  /** The sign-in's "Forgot your password?" with the user name typed, and the e-mail screen's Send code: the code screen. */
  private static void forgotPassword(VisaActivity activity, String username) {
    ((EditText) activity.findViewById(R.id.com_pelvinex_checkout_etSignInUsername)).setText(username);
    activity.findViewById(R.id.com_pelvinex_checkout_tvSignInForgotPassword).performClick();
    // Each tap moves to a new fragment asynchronously, so each is followed by a wait for its
    // screen before the next tap.
    waitFor(() -> front(activity) instanceof ForgotPasswordEmailFragment);
    activity.findViewById(R.id.com_pelvinex_checkout_bt_forgotPassword_sendInstructions).performClick();
    waitFor(() -> front(activity) instanceof ForgotPasswordOtpFragment);
  }

  @Test
  public void aForgottenPasswordIsResetWithTheMailedCodeToTheReviewAndTheNewOneSignsIn() {
    CheckoutServer server = CheckoutServer.start();
    String user = "buyer-" + UUID.randomUUID() + "@example.com";
    server.addAccount(user, "Secret123", "4111111111111111");
    VisaActivity activity = start(server);
    forgotPassword(activity, user);

    // a wrong code is refused: its message replaces the advice and the code screen stays
    EditText code = activity.findViewById(R.id.com_pelvinex_checkout_et_fp_otpcode);
    code.setText("12345");
    activity.findViewById(R.id.com_pelvinex_checkout_bt_submit_otp_code).performClick();
    TextView advice = activity.findViewById(R.id.com_pelvinex_checkout_tv_fp_collect_code_adviceText);
    waitFor(() -> activity.getString(R.string.vco_common_error_generic).equals(advice.getText().toString()));
    assertTrue(front(activity) instanceof ForgotPasswordOtpFragment);
    // the mailed code opens the new password, which signs in to the review
    code.setText(Outbox.lastCode());
    // Outbox.lastCode is the reset code that forgotPassword had mailed.
    activity.findViewById(R.id.com_pelvinex_checkout_bt_submit_otp_code).performClick();
    waitFor(() -> front(activity) instanceof CreatePasswordFragment);
    ((EditText) activity.findViewById(R.id.com_pelvinex_checkout_et_create_password)).setText("Nova2030x");
    activity.findViewById(R.id.com_pelvinex_checkout_bt_create_password).performClick();
    waitFor(() -> front(activity) instanceof ReviewAndContinueFragment);
    // finish ends this checkout before a second one starts. Its controller stays in screens and is
    // destroyed after the test.
    activity.finish();

    // a new checkout: the old password is refused, the new one signs in
    VisaActivity again = start(server);
    // The second checkout uses the same server, so the changed password applies there too: the old
    // one is refused with the login error.
    signIn(again, user, "Secret123");
    TextView error = again.findViewById(R.id.com_pelvinex_checkout_tvServerSideError_Message);
    waitFor(() -> error.getText().length() > 0);
    assertEquals(again.getString(R.string.vco_common_error_signinLoginFailed), error.getText().toString());
    signIn(again, user, "Nova2030x");
    waitFor(() -> front(again) instanceof ReviewAndContinueFragment);
  }

  @Test
  public void theCodeNotReceivedScreenSendsANewCodeAndItsSignInOpensTheSignIn() {
    CheckoutServer server = CheckoutServer.start();
    String user = "buyer-" + UUID.randomUUID() + "@example.com";
    server.addAccount(user, "Secret123", "4111111111111111");
    VisaActivity activity = start(server);
    forgotPassword(activity, user);
    // The don't-see-email link opens ForgotPasswordCodeFragment, whose resend mails a new code and
    // returns to the code entry screen.
    activity.findViewById(R.id.com_pelvinex_checkout_tv_fp_collect_code_dont_see_email).performClick();
    waitFor(() -> front(activity) instanceof ForgotPasswordCodeFragment);
    // Empties the outbox so that the check below sees only the resent mail.
    Outbox.take();
    activity.findViewById(R.id.com_pelvinex_checkout_tv_resend_code).performClick();
    waitFor(() -> front(activity) instanceof ForgotPasswordOtpFragment);
    // Exactly one mail, carrying the code Outbox last recorded.
    assertEquals(java.util.Collections.singletonList("Email to " + user + ": Your password reset code is " + Outbox.lastCode()), Outbox.take());

    activity.findViewById(R.id.com_pelvinex_checkout_tv_fp_collect_code_dont_see_email).performClick();
    waitFor(() -> front(activity) instanceof ForgotPasswordCodeFragment);
    // The advice text is a Spanned whose first ClickableSpan covers the words Sign in. Calling its
    // onClick directly, as a tap would, opens the sign-in.
    Spanned advice = (Spanned) ((TextView) activity.findViewById(R.id.com_pelvinex_checkout_tv_code_not_sent_advicetext)).getText();
    ClickableSpan[] links = advice.getSpans(0, advice.length(), ClickableSpan.class);
    assertEquals("Sign in", advice.subSequence(advice.getSpanStart(links[0]), advice.getSpanEnd(links[0])).toString());
    links[0].onClick(activity.findViewById(R.id.com_pelvinex_checkout_tv_code_not_sent_advicetext));
    waitFor(() -> front(activity) instanceof SignInFragment2);
  }

  /**
   * Finds the views under the decor view whose text or content description, chosen by flags,
   * contains text, ignoring case. It returns the last one found in traversal order, and throws
   * IndexOutOfBoundsException when nothing matches.
   */
  private static View withText(VisaActivity activity, String text, int flags) {
    ArrayList<View> found = new ArrayList<>();
    activity.getWindow().getDecorView().findViewsWithText(found, text, flags);
    return found.get(found.size() - 1);
  }

  @Test
  public void aCardAddedInTheCheckoutIsCheckedSavedAndChosenOnTheReview() {
    CheckoutServer server = CheckoutServer.start();
    String user = "buyer-" + UUID.randomUUID() + "@example.com";
    server.addAccount(user, "Secret123", "4111111111111111");
    VisaActivity activity = start(server);
    signIn(activity, user, "Secret123");
    waitFor(() -> front(activity) instanceof ReviewAndContinueFragment);
    // a wallet with a card is reviewed as it is: the add-a-card prompt is for an empty one
    assertNull(ShadowAlertDialog.getLatestAlertDialog());

    // The add-card control is found by its content description, the vco_pi_label_addCard string.
    withText(activity, activity.getString(R.string.vco_pi_label_addCard), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick();
    waitFor(() -> front(activity) instanceof CardFormFragment);
    // The card form is read by child position: 1 is the number, 2 the expiry, 3 the name and 4 the
    // error text. On the edit form, child 6 holds the billing address.
    ViewGroup form = (ViewGroup) front(activity).getView();
    ((EditText) form.getChildAt(1)).setText("5555 5555 5555 4444");
    ((EditText) form.getChildAt(3)).setText("Rider Card");
    // the SDK's expiry check refuses month 13 and a past date, its message under the fields
    ((EditText) form.getChildAt(2)).setText("13/31");
    // Save checks the form synchronously, so the error is read straight after the click with no
    // wait.
    withText(activity, "Save", View.FIND_VIEWS_WITH_TEXT).performClick();
    assertEquals("Enter a valid expiry date (MM/YY).", ((TextView) form.getChildAt(4)).getText().toString());
    ((EditText) form.getChildAt(2)).setText("01/21");
    withText(activity, "Save", View.FIND_VIEWS_WITH_TEXT).performClick();
    assertEquals(activity.getString(R.string.vco_rnc_label_cardExpired), ((TextView) form.getChildAt(4)).getText().toString());
    ((EditText) form.getChildAt(2)).setText("12/30");
    // 12/30 passes the check, and the flow moves on to the billing address.
    withText(activity, "Save", View.FIND_VIEWS_WITH_TEXT).performClick();
    // its billing address is asked next: an empty city is refused, then the address is saved to the wallet
    waitFor(() -> front(activity) instanceof AddAddressFragment);
    ((EditText) activity.findViewById(R.id.vco_address_et_name)).setText("Rider Card");
    ((EditText) activity.findViewById(R.id.vco_address_et_line1)).setText("2 Low Street");
    ((EditText) activity.findViewById(R.id.vco_address_et_zip)).setText("LS1 4AP");
    EditText city = activity.findViewById(R.id.vco_address_et_city);
    // The address check is synchronous: the city field's error is set as soon as Done is clicked.
    activity.findViewById(R.id.com_pelvinex_checkout_btAddAddressDone).performClick();
    assertEquals(activity.getString(R.string.vco_addAddress_error_cityRequired), String.valueOf(city.getError()));
    city.setText("Leeds");
    activity.findViewById(R.id.com_pelvinex_checkout_btAddAddressDone).performClick();
    // the wallet's answer carries the card stored with that address, which the review then lists and shows chosen
    waitFor(() -> front(activity) instanceof ReviewAndContinueFragment);
    // Two instruments: the account's first card and the new one ending 4444, which is now the
    // chosen card.
    assertEquals(2, SessionManager.getInstance().getCheckoutState().getInstruments().size());
    assertEquals("4444", SessionManager.getInstance().getSelectedCard().getLastFour());
    View billing = activity.findViewById(R.id.com_pelvinex_checkout_rl_billing_address);
    // The billing row is filled after the fragment shows, so the wait is on its first line.
    waitFor(() -> "2 Low Street".equals(((TextView) billing.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_line1)).getText().toString()));
    // the card's Edit card shows that address
    billing.performClick();
    waitFor(() -> front(activity) instanceof CardFormFragment);
    assertEquals("Rider Card\n2 Low Street\nLeeds, LS1 4AP", ((TextView) ((ViewGroup) front(activity).getView()).getChildAt(6)).getText().toString());
  }

  @Test
  public void aRefusedCardShowsTheServersReasonOnTheForm() {
    CheckoutServer server = CheckoutServer.start();
    String user = "buyer-" + UUID.randomUUID() + "@example.com";
    server.addAccount(user, "Secret123", "4111111111111111");
    VisaActivity activity = start(server);
    signIn(activity, user, "Secret123");
    waitFor(() -> front(activity) instanceof ReviewAndContinueFragment);
    withText(activity, activity.getString(R.string.vco_pi_label_addCard), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick();
    waitFor(() -> front(activity) instanceof CardFormFragment);
    ViewGroup form = (ViewGroup) front(activity).getView();
    // one of the SDK's test numbers: its number check lets it through, the server's Luhn check refuses it
    ((EditText) form.getChildAt(1)).setText("4072 2102 9301 2069");
    ((EditText) form.getChildAt(2)).setText("12/30");
    ((EditText) form.getChildAt(3)).setText("Rider Card");
    withText(activity, "Save", View.FIND_VIEWS_WITH_TEXT).performClick();
    // its billing address is saved, then the card made with it is refused: back on the card form, with the reason
    waitFor(() -> front(activity) instanceof AddAddressFragment);
    ((EditText) activity.findViewById(R.id.vco_address_et_name)).setText("Rider Card");
    ((EditText) activity.findViewById(R.id.vco_address_et_line1)).setText("2 Low Street");
    ((EditText) activity.findViewById(R.id.vco_address_et_city)).setText("Leeds");
    ((EditText) activity.findViewById(R.id.vco_address_et_zip)).setText("LS1 4AP");
    activity.findViewById(R.id.com_pelvinex_checkout_btAddAddressDone).performClick();
    // The form shows again after the address is saved, and the refusal arrives later, so the wait
    // also needs its error text to be filled.
    waitFor(() -> front(activity) instanceof CardFormFragment && ((TextView) ((ViewGroup) front(activity).getView()).getChildAt(4)).getText().length() > 0);
    assertEquals("invalid card", ((TextView) ((ViewGroup) front(activity).getView()).getChildAt(4)).getText().toString());
    // The refused card is not added, so the wallet still holds one instrument.
    assertEquals(1, SessionManager.getInstance().getCheckoutState().getInstruments().size());
  }

  /**
   * Opens the card row's menu through the card's content description, picks item 0 and returns the
   * card form that opens. Item 1 of the same menu removes the card instead.
   */
  private static ViewGroup editCard(VisaActivity activity) {
    withText(activity, "ending in 1111", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick();
    // The menu is an AlertDialog that appears asynchronously; clickOnItem picks from its list.
    waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    waitFor(() -> front(activity) instanceof CardFormFragment);
    return (ViewGroup) front(activity).getView();
  }

  @Test
  public void theEditCardsExpiryAndNameAreCheckedSavedAndShownOnTheReview() {
    CheckoutServer server = CheckoutServer.start();
    String user = "buyer-" + UUID.randomUUID() + "@example.com";
    server.addAccount(user, "Secret123", "4111111111111111");
    VisaActivity activity = start(server);
    signIn(activity, user, "Secret123");
    waitFor(() -> front(activity) instanceof ReviewAndContinueFragment);
    // The last two digits of the year five years from now, which is sure to be a future expiry.
    String year = String.valueOf(Year.now().getValue() + 5).substring(2);

    // the card row's Edit card: the form holds the card's expiry
    ViewGroup form = editCard(activity);
    // The account's card is expected to expire in December, three years from now.
    assertEquals("12/" + String.valueOf(Year.now().getValue() + 3).substring(2), ((EditText) form.getChildAt(2)).getText().toString());
    // a past month is refused as in the add form, then the typed expiry and name are saved
    ((EditText) form.getChildAt(2)).setText("01/21");
    ((EditText) form.getChildAt(3)).setText("Ana Souza");
    withText(activity, "Save", View.FIND_VIEWS_WITH_TEXT).performClick();
    assertEquals(activity.getString(R.string.vco_rnc_label_cardExpired), ((TextView) form.getChildAt(4)).getText().toString());
    ((EditText) form.getChildAt(2)).setText("11/" + year);
    withText(activity, "Save", View.FIND_VIEWS_WITH_TEXT).performClick();
    waitFor(() -> front(activity) instanceof ReviewAndContinueFragment);
    // The expiry line updates after the fragment returns, so it is awaited as a separate
    // condition.
    waitFor(() -> ((TextView) withText(activity, "Card expiration", View.FIND_VIEWS_WITH_TEXT)).getText().toString().equals("Card expiration 11/" + year));

    // reopened, the form shows the saved values
    form = editCard(activity);
    assertEquals("11/" + year, ((EditText) form.getChildAt(2)).getText().toString());
    assertEquals("Ana Souza", ((EditText) form.getChildAt(3)).getText().toString());
  }

  @Test
  public void aRemovedCardLeavesTheOtherOnTheReviewAndOnANewCheckoutsReview() {
    CheckoutServer server = CheckoutServer.start();
    String user = "buyer-" + UUID.randomUUID() + "@example.com";
    server.addAccount(user, "Secret123", "4111111111111111");
    // A second addAccount for the same user adds a card ending 0004 to that account's wallet.
    server.addAccount(user, "Secret123", "5500000000000004");
    VisaActivity activity = start(server);
    signIn(activity, user, "Secret123");
    waitFor(() -> front(activity) instanceof ReviewAndContinueFragment);

    // the card row's Remove card: the wallet deletes it, its toast names it, and the review lists only the other card
    withText(activity, "ending in 1111", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick();
    waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    // Item 1 of the card menu removes the card; item 0 would open the edit form.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    waitFor(() -> SessionManager.getInstance().getCheckoutState().getInstruments().size() == 1);
    assertEquals("0004", SessionManager.getInstance().getCheckoutState().getInstruments().get(0).getLastFour());
    // The toast comes once the delete has finished, so the wait is on its ending before the whole
    // text is compared.
    waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(" was deleted."));
    assertEquals("Visa 1111 was deleted.", ShadowToast.getTextOfLatestToast());
    // the carousel in front (the last one the review put in its place) shows the other card and not the removed one
    shadowOf(Looper.getMainLooper()).idle();
    ViewGroup carousels = activity.findViewById(R.id.com_pelvinex_checkout_vp_card_carousel_container);
    View carousel = carousels.getChildAt(carousels.getChildCount() - 1);
    ArrayList<View> shown = new ArrayList<>();
    carousel.findViewsWithText(shown, "ending in 0004", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    carousel.findViewsWithText(shown, "ending in 1111", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    // Both searches append to shown, so a single match overall means 0004 is shown and 1111 is
    // not.
    assertEquals(1, shown.size());
    assertTrue(String.valueOf(shown.get(0).getContentDescription()).contains("ending in 0004"));
    // Ends this checkout; the next start signs in afresh against the same server.
    activity.finish();

    // a new checkout's review lists the other card alone
    VisaActivity again = start(server);
    signIn(again, user, "Secret123");
    waitFor(() -> front(again) instanceof ReviewAndContinueFragment);
    // The deletion was kept on the server, so the new session's wallet holds only the card ending
    // 0004.
    assertEquals(1, SessionManager.getInstance().getCheckoutState().getInstruments().size());
    assertEquals("0004", SessionManager.getInstance().getSelectedCard().getLastFour());
  }

  /** A new user's sign-up up to the create-account screen: the card is kept and its billing address added. */
  private VisaActivity toCreateAccount() {
    // A server with no accounts and a random e-mail below, so the sign-up runs for a new user.
    VisaActivity activity = start(CheckoutServer.start());
    // a tap on the link's words reaches the row that holds them
    ((View) activity.findViewById(R.id.com_pelvinex_checkout_tvSignInGoToSignUp).getParent()).performClick();
    waitFor(() -> front(activity) instanceof SignUpFragment);
    ((EditText) activity.findViewById(R.id.com_pelvinex_checkout_etSignUpFirstName)).setText("Ana");
    ((EditText) activity.findViewById(R.id.com_pelvinex_checkout_etSignUpLastName)).setText("Souza");
    ((EditText) activity.findViewById(R.id.com_pelvinex_checkout_etSignUpConfirmationEmail)).setText("ana-" + UUID.randomUUID() + "@example.com");
    // Continue with the names and e-mail opens the card form directly, before any password is
    // asked for.
    activity.findViewById(R.id.com_pelvinex_checkout_btSignUpContinue).performClick();
    waitFor(() -> front(activity) instanceof CardFormFragment);

    // the new user's card is kept (there is no wallet yet) and its billing address asked next
    ViewGroup form = (ViewGroup) front(activity).getView();
    ((EditText) form.getChildAt(1)).setText("4012 8888 8888 1881");
    ((EditText) form.getChildAt(2)).setText("12/30");
    ((EditText) form.getChildAt(3)).setText("Ana Souza");
    withText(activity, "Save", View.FIND_VIEWS_WITH_TEXT).performClick();
    waitFor(() -> front(activity) instanceof AddAddressFragment);
    ((EditText) activity.findViewById(R.id.vco_address_et_name)).setText("Ana Souza");
    ((EditText) activity.findViewById(R.id.vco_address_et_line1)).setText("1 High Street");
    ((EditText) activity.findViewById(R.id.vco_address_et_city)).setText("London");
    ((EditText) activity.findViewById(R.id.vco_address_et_zip)).setText("SW1A 1AA");
    // Done on the address leads to CreateAccountFragment, and the helper returns there with the
    // password still empty.
    activity.findViewById(R.id.com_pelvinex_checkout_btAddAddressDone).performClick();
    waitFor(() -> front(activity) instanceof CreateAccountFragment);
    return activity;
  }

  @Test
  public void aNewUserSignsUpWithACardAndABillingAddressAndReviewsTheNewAccount() {
    VisaActivity activity = toCreateAccount();

    // an empty password is refused
    activity.findViewById(R.id.com_pelvinex_checkout_btCreateAccount).performClick();
    // A plain idle is used here instead of waitFor: the empty-password refusal shows once the
    // posted work has run.
    shadowOf(Looper.getMainLooper()).idle();
    EditText password = activity.findViewById(R.id.com_pelvinex_checkout_etCreateAccountPassword);
    // The password field's error reads the same text as the password hint string.
    assertEquals(activity.getString(R.string.vco_exo_hint_password), String.valueOf(password.getError()));
    assertTrue(front(activity) instanceof CreateAccountFragment);
    password.setText("Cartao2030");
    activity.findViewById(R.id.com_pelvinex_checkout_btCreateAccount).performClick();
    // the terms are accepted
    waitFor(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
    ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(() -> front(activity) instanceof ReviewAndContinueFragment);
    // the account was made with the kept card and its billing address in its wallet
    assertEquals("1881", SessionManager.getInstance().getSelectedCard().getLastFour());
    assertEquals("1 High Street", SessionManager.getInstance().getSelectedCard().getBillingAddress().getLine1());
  }

  @Test
  public void aCancelledTermsDialogIsNotShownAgainWhenTheScreenResumes() {
    VisaActivity activity = toCreateAccount();
    ((EditText) activity.findViewById(R.id.com_pelvinex_checkout_etCreateAccountPassword)).setText("Cartao2030");
    activity.findViewById(R.id.com_pelvinex_checkout_btCreateAccount).performClick();
    waitFor(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
    ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // screens.get(0) is this test's only checkout. After it is paused and resumed, the cancelled
    // terms dialog stays hidden.
    screens.get(0).pause().resume();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
  }

  @Test
  public void theSignUpsSignInLinkOpensTheSignIn() {
    // An empty server. The sign-up link's parent row takes the tap, as in toCreateAccount.
    VisaActivity activity = start(CheckoutServer.start());
    ((View) activity.findViewById(R.id.com_pelvinex_checkout_tvSignInGoToSignUp).getParent()).performClick();
    waitFor(() -> front(activity) instanceof SignUpFragment);
    // a tap on the link's words reaches the row that holds them
    ((View) activity.findViewById(R.id.com_pelvinex_checkout_tvSignUpGoToSignIn).getParent()).performClick();
    waitFor(() -> front(activity) instanceof SignInFragment2);
  }

  @Test
  public void theEditScreensBillingAddressIsChangedSavedOnTheCardAndShownOnTheReview() {
    CheckoutServer server = CheckoutServer.start();
    String user = "buyer-" + UUID.randomUUID() + "@example.com";
    server.addAccount(user, "Secret123", "4111111111111111");
    VisaActivity activity = start(server);
    signIn(activity, user, "Secret123");
    waitFor(() -> front(activity) instanceof ReviewAndContinueFragment);
    // Tapping the billing row opens the card form for editing, with the title
    // EditPaymentInstrument and the chosen card's id as its arguments.
    activity.findViewById(R.id.com_pelvinex_checkout_rl_billing_address).performClick();
    waitFor(() -> front(activity) instanceof CardFormFragment);
    assertEquals("EditPaymentInstrument", front(activity).getArguments().getString("title"));
    assertEquals(SessionManager.getInstance().getSelectedCard().getId(), front(activity).getArguments().getString("cardId"));

    // the edit screen shows the card's billing address; a tap opens its form, filled with it
    ((ViewGroup) front(activity).getView()).getChildAt(5).performClick();
    waitFor(() -> front(activity) instanceof AddAddressFragment);
    // The address form opens filled with the card's stored address, whose first line is Rua A, 1.
    assertEquals("Rua A, 1", ((EditText) activity.findViewById(R.id.vco_address_et_line1)).getText().toString());
    ((EditText) activity.findViewById(R.id.vco_address_et_name)).setText("Ana Souza");
    ((EditText) activity.findViewById(R.id.vco_address_et_line1)).setText("Rua B, 2");
    ((EditText) activity.findViewById(R.id.vco_address_et_line2)).setText("Centro");
    ((EditText) activity.findViewById(R.id.vco_address_et_state)).setText("SP");
    // an empty required field is refused with its rule's error
    EditText city = activity.findViewById(R.id.vco_address_et_city);
    city.setText("");
    activity.findViewById(R.id.com_pelvinex_checkout_btAddAddressDone).performClick();
    assertEquals(activity.getString(R.string.vco_addAddress_error_cityRequired), String.valueOf(city.getError()));
    city.setText("Campinas");
    activity.findViewById(R.id.com_pelvinex_checkout_btAddAddressDone).performClick();

    // saved on the card: the review shows the card's changed billing address
    waitFor(() -> front(activity) instanceof ReviewAndContinueFragment);
    View billing = activity.findViewById(R.id.com_pelvinex_checkout_rl_billing_address);
    // The billing lines update after the fragment shows, so the first line is awaited before the
    // second is read.
    waitFor(() -> "Rua B, 2".equals(((TextView) billing.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_line1)).getText().toString()));
    assertEquals("Centro", ((TextView) billing.findViewById(R.id.com_pelvinex_checkout_tv_address_carousel_line2)).getText().toString());
  }
}
