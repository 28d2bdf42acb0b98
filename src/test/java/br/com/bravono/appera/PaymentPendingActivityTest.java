package br.com.bravono.appera;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import br.com.bravono.AppEra;
import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.ui.PaymentPendingActivity;

import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The pending payment: the ride's payment from the older API shows with its value; paying without a card asks for one. */
@RunWith(RobolectricTestRunner.class)
public class PaymentPendingActivityTest {

    @BeforeClass
    public static void startServer() {
        StubApi.server();
    }

    @Test
    public void showsThePendingPaymentAndAsksForACardToPay() {
        AppEra.signIn("flor@example.com", "Flor");
        StubApi.server().appEra.putPayment("flor@example.com", JsonParser.parseString("{\"payment_id\":\"pay1\",\"payment_type\":\"credit\","
                + "\"currency_symbol\":\"R$\",\"ride\":{\"id\":\"ride9\",\"value\":\"20.00\",\"final_value\":\"20.00\",\"area_code\":\"SP\"},"
                + "\"driver\":{\"name\":\"Joao\",\"phone\":\"11988887777\",\"photo\":\"\",\"car\":{\"model\":\"Prius\",\"license_plate\":\"ABC1234\"}}}").getAsJsonObject());

        PaymentPendingActivity activity = Robolectric.buildActivity(PaymentPendingActivity.class).setup().get();

        TextView value = activity.findViewById(R.id.vlFinalValue);
        waitFor(() -> value.getText().toString().contains("20"));
        activity.findViewById(R.id.btPay).performClick();
        assertEquals(activity.getString(R.string.please_add_credit_card), ShadowToast.getTextOfLatestToast());
        assertTrue(StubApi.server().appEra.received().stream().noneMatch(request -> request.startsWith("POST /payments/pay1/pay")));
    }
}
