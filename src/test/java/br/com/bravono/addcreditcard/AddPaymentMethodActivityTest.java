package br.com.bravono.addcreditcard;

import static br.com.bravono.StubApi.call;
import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.paymentmethods.list.PaymentMethodsListActivity;
import br.com.bravono.ui.dialogs.ImageMessageDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvinex.checkout.VisaActivity;

import java.util.UUID;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.checkout.CheckoutServer;

/** Adding a card: typed into the form and sent to the server, or through the card checkout (stored there, or refused). */
@RunWith(RobolectricTestRunner.class)
public class AddPaymentMethodActivityTest {

    @BeforeClass
    public static void startServer() {
        StubApi.server();
    }

    /**
     * Each test signs up a customer with a random email, so this token's card list on the server
     * starts empty.
     */
    private String token;

    @Before
    public void signIn() {
        // The card rules in the settings recognise VISA by the prefix "4" and MASTERCARD by "5".
        // The refused-brand test depends on its 5555 number matching the second rule.
        JsonObject visa = new JsonObject();
        visa.addProperty("name", "VISA");
        JsonArray prefixes = new JsonArray();
        prefixes.add("4");
        visa.add("prefix", prefixes);
        JsonObject mastercard = new JsonObject();
        mastercard.addProperty("name", "MASTERCARD");
        JsonArray five = new JsonArray();
        five.add("5");
        mastercard.add("prefix", five);
        JsonArray rules = new JsonArray();
        rules.add(visa);
        rules.add(mastercard);
        JsonObject settings = new JsonObject();
        settings.addProperty("visa_checkout_key", "merchant-key");
        settings.add("credit_cards_rules", rules);
        StubApi.server().putSettings(settings);
        token = StubApi.signIn();
        // The area's payment rules accept only visa and add no extra fields, and the checkout is
        // enabled with a profile name.
        StubApi.enterArea("{\"code\":\"sp\",\"visa_checkout_enabled\":true,\"visa_checkout_profile\":\"bravono\","
                + "\"payment_rules\":{\"accepted_credit_cards\":[\"visa\"],\"extra_fields\":[]}}");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void typedCardIsSavedOnTheServer() {
        AddPaymentMethodActivity activity = Robolectric.buildActivity(AddPaymentMethodActivity.class).setup().get();
        // The form field may not exist right after setup, so the test polls the main looper until
        // it appears.
        waitFor(() -> activity.findViewById(R.id.cardNumber) != null);

        type(activity, R.id.name, "Rider Card");
        type(activity, R.id.cardNumber, "4111111111111111");
        type(activity, R.id.expireCard, "1239");
        type(activity, R.id.cvv, "123");
        activity.findViewById(R.id.btn_add).performClick();
        // The screen finishing marks the save as done; only after that are the result code and the
        // server's list checked.
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonArray cards = call("GET", "/payment/listcards", token).getAsJsonArray();
        assertEquals(1, cards.size());
        // The server returns only the last four digits, so 4111111111111111 comes back as "1111".
        assertEquals("1111", cards.get(0).getAsJsonObject().get("cc_number").getAsString());
    }

    @Test
    public void aCardWithAValidCpfIsSavedOnTheServer() {
        // This area adds a mandatory CPF extra field with an input mask, which is why the test
        // waits for R.id.edit instead of the card number.
        StubApi.enterArea("{\"code\":\"sp\",\"payment_rules\":{\"accepted_credit_cards\":[\"visa\"],\"extra_fields\":"
                + "[{\"type\":\"cpf\",\"hint\":\"CPF\",\"mandatory\":true,\"mask\":{\"android\":\"###.###.###-##\"}}]}}");
        AddPaymentMethodActivity activity = Robolectric.buildActivity(AddPaymentMethodActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.edit) != null);

        type(activity, R.id.name, "Rider Card");
        type(activity, R.id.cardNumber, "4111111111111111");
        type(activity, R.id.expireCard, "1239");
        type(activity, R.id.cvv, "123");
        // The eleven digits are typed without the mask's dots and dash.
        type(activity, R.id.edit, "12345678909");
        activity.findViewById(R.id.btn_add).performClick();
        waitFor(activity::isFinishing);

        assertEquals(1, call("GET", "/payment/listcards", token).getAsJsonArray().size());
    }

    @Test
    public void withNoCheckoutKeyInTheSettingsTheFormStillShows() {
        // Overwrites the settings from setup with an empty object, so there is neither a checkout
        // key nor card rules. The form must still appear within the wait.
        StubApi.server().putSettings(new JsonObject());
        AddPaymentMethodActivity activity = Robolectric.buildActivity(AddPaymentMethodActivity.class).setup().get();

        waitFor(() -> activity.findViewById(R.id.cardNumber) != null);
    }

    @Test
    public void aCardOfABrandTheAreaDoesNotAcceptIsRefused() {
        AddPaymentMethodActivity activity = Robolectric.buildActivity(AddPaymentMethodActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.cardNumber) != null);

        type(activity, R.id.name, "Rider Card");
        type(activity, R.id.cardNumber, "5555555555554444"); // a Mastercard: the area accepts Visa only
        // setText does not move focus, so the test calls the field's focus listener with false by
        // hand to run the check that happens when the field loses focus.
        activity.findViewById(R.id.cardNumber).getOnFocusChangeListener().onFocusChange(activity.findViewById(R.id.cardNumber), false);
        type(activity, R.id.expireCard, "1239");
        type(activity, R.id.cvv, "123");
        // Idling runs posted work so the field's error is set before the click; the idle after the
        // click lets the toast appear.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.invalid_card), ((EditText) activity.findViewById(R.id.cardNumber)).getError().toString());
        assertEquals(activity.getString(R.string.add_card_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, call("GET", "/payment/listcards", token).getAsJsonArray().size());
    }

    /** Opens the add-card screen, goes through the checkout with a wallet holding the card and hands its result back. */
    private static AddPaymentMethodActivity checkOut(String cardNumber) {
        // A random user gives each call its own wallet account on the checkout server.
        String user = "buyer-" + UUID.randomUUID() + "@example.com";
        CheckoutServer.start().addAccount(user, "Secret123", cardNumber);
        // This extra asks the add-card screen to show the checkout button.
        Intent intent = new Intent().putExtra(AddPaymentMethodActivity.DISPLAY_VISA_CHECKOUT_EXTRA, true);
        AddPaymentMethodActivity activity = Robolectric.buildActivity(AddPaymentMethodActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.visa_checkout_button) != null);
        activity.findViewById(R.id.visa_checkout_button).performClick();
        // Robolectric records started activities without launching them, so the test builds the
        // checkout screen itself from this intent.
        Intent started = shadowOf(activity).getNextStartedActivity();

        VisaActivity checkout = Robolectric.buildActivity(VisaActivity.class, started).setup().get();
        waitFor(() -> checkout.findViewById(com.pelvinex.checkout.R.id.com_pelvinex_checkout_btSignIn) != null);
        ((EditText) checkout.findViewById(com.pelvinex.checkout.R.id.com_pelvinex_checkout_etSignInUsername)).setText(user);
        ((EditText) checkout.findViewById(com.pelvinex.checkout.R.id.com_pelvinex_checkout_etSignInPassword)).setText("Secret123");
        checkout.findViewById(com.pelvinex.checkout.R.id.com_pelvinex_checkout_btSignIn).performClick();
        waitFor(() -> checkout.findViewById(com.pelvinex.checkout.R.id.com_pelvinex_checkout_bt_rc_pay_continue) != null);
        checkout.findViewById(com.pelvinex.checkout.R.id.com_pelvinex_checkout_bt_rc_pay_continue).performClick();
        waitFor(checkout::isFinishing);

        // Hands the checkout's result code and intent to the add-card screen, as a returning
        // activity result would.
        shadowOf(activity).receiveResult(started, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        return activity;
    }

    @Test
    public void theCheckoutsCardListsInThePaymentMethods() {
        // The two checkout tests use numbers that differ only in the last digit. This one passes
        // the number check; 4012888888881882 below fails it.
        AddPaymentMethodActivity activity = checkOut("4012888888881881");
        // the app tells of the card added with its success dialog
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(ImageMessageDialog.class.getName()) != null);

        PaymentMethodsListActivity list = Robolectric.buildActivity(PaymentMethodsListActivity.class).setup().get();
        waitFor(() -> list.findViewById(R.id.lv_list) != null);
        ListView cards = list.findViewById(R.id.lv_list);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);
        // The list's only record shows the checkout card's last four digits.
        assertEquals("1881", ((CreditCardRecord) cards.getAdapter().getItem(0)).lastDigits);
    }

    @Test
    public void aCardThatFailsTheNumberCheckShowsTheAddCardError() {
        AddPaymentMethodActivity activity = checkOut("4012888888881882");

        // Waits until the latest toast is the create error, then confirms that nothing reached the
        // server.
        waitFor(() -> activity.getString(R.string.add_card_create_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, call("GET", "/payment/listcards", token).getAsJsonArray().size());
    }
}
