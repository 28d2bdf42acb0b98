package br.com.bravono.addcreditcard;

import static br.com.bravono.StubApi.call;
import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import br.com.bravono.R;
import br.com.bravono.StubApi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.internal.AuthSession;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.checkout.CheckoutServer;

/** Adding a card: typed into the form and sent to the server, or through the card checkout. */
@RunWith(RobolectricTestRunner.class)
public class AddPaymentMethodActivityTest {

    @BeforeClass
    public static void startServer() {
        StubApi.server();
    }

    private String token;

    @Before
    public void signIn() {
        JsonObject visa = new JsonObject();
        visa.addProperty("name", "VISA");
        JsonArray prefixes = new JsonArray();
        prefixes.add("4");
        visa.add("prefix", prefixes);
        JsonArray rules = new JsonArray();
        rules.add(visa);
        JsonObject settings = new JsonObject();
        settings.addProperty("visa_checkout_key", "merchant-key");
        settings.add("credit_cards_rules", rules);
        StubApi.server().putSettings(settings);
        token = StubApi.signIn();
        StubApi.enterArea("{\"code\":\"sp\",\"visa_checkout_enabled\":true,\"visa_checkout_profile\":\"bravono\","
                + "\"payment_rules\":{\"accepted_credit_cards\":[\"visa\"],\"extra_fields\":[]}}");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void typedCardIsSavedOnTheServer() {
        AddPaymentMethodActivity activity = Robolectric.buildActivity(AddPaymentMethodActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.cardNumber) != null);

        type(activity, R.id.name, "Rider Card");
        type(activity, R.id.cardNumber, "4111111111111111");
        type(activity, R.id.expireCard, "1239");
        type(activity, R.id.cvv, "123");
        activity.findViewById(R.id.btn_add).performClick();
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonArray cards = call("GET", "/payment/listcards", token).getAsJsonArray();
        assertEquals(1, cards.size());
        assertEquals("**** 1111", cards.get(0).getAsJsonObject().get("cc_number").getAsString());
    }

    @Test
    public void checkoutButtonStartsTheCheckoutAtTheCheckoutServer() {
        String checkout = CheckoutServer.start().baseUrl();
        Intent intent = new Intent().putExtra(AddPaymentMethodActivity.DISPLAY_VISA_CHECKOUT_EXTRA, true);
        AddPaymentMethodActivity activity = Robolectric.buildActivity(AddPaymentMethodActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.visa_checkout_button) != null);

        activity.findViewById(R.id.visa_checkout_button).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VisaActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(checkout, AuthSession.getInstance().getProfile().getEnvironment());
    }
}
