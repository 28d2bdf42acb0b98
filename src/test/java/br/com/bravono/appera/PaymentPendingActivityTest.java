/*
 * Robolectric tests of the pending-payment screen. Each test signs in its own customer and puts a
 * payment on the server, and most also put a card, before the screen is built. The payment arrives
 * after the screen is up, so tests first wait for the final value to show 20, then click Pay or
 * the promo-code views. They then check the shown texts, the toasts and the requests the server
 * received. pending bundles that seeding and the first wait.
 */
package br.com.bravono.appera;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The pending payment: the ride's payment from the older API shows with its value; paying without a card asks for one;
 * the card pays through the Pay button; the promo code is offered only with a payment; a voucher code discounts it (an unknown one is refused) until removed; a corporate payment is paid by the company.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentPendingActivityTest {

    @BeforeClass
    public static void startServer() {
        // Reaches StubApi.server() once before any test, so all customers and payments of the
        // class live on the same server.
        StubApi.server();
    }

    @Test
    public void showsThePendingPaymentAndAsksForACardToPay() {
        AppEra.signIn("flor@example.com", "Flor");
        // No card is put for this customer, so Pay has nothing to pay with.
        StubApi.server().appEra.putPayment("flor@example.com", JsonParser.parseString("{\"payment_id\":\"pay1\",\"payment_type\":\"credit\","
                + "\"currency_symbol\":\"R$\",\"ride\":{\"id\":\"ride9\",\"value\":\"20.00\",\"final_value\":\"20.00\",\"area_code\":\"SP\"},"
                + "\"driver\":{\"name\":\"Joao\",\"phone\":\"11988887777\",\"photo\":\"\",\"car\":{\"model\":\"Prius\",\"license_plate\":\"ABC1234\"}}}").getAsJsonObject());

        PaymentPendingActivity activity = Robolectric.buildActivity(PaymentPendingActivity.class).setup().get();

        TextView value = activity.findViewById(R.id.vlFinalValue);
        // The value comes in after the screen is up, so Pay is clicked only once it shows 20.
        waitFor(() -> value.getText().toString().contains("20"));
        activity.findViewById(R.id.btPay).performClick();
        assertEquals(activity.getString(R.string.please_add_credit_card), ShadowToast.getTextOfLatestToast());
        // The prefix also covers pay-corporate, so this shows that no payment request of either
        // kind was sent for pay1.
        assertTrue(StubApi.server().appEra.received().stream().noneMatch(request -> request.startsWith("POST /payments/pay1/pay")));
    }

    /** The customer's card and a pending payment of 20.00 (payment_type credit or corporate) on the stand-in; the screen showing it. */
    private static PaymentPendingActivity pending(String email, String type, String paymentId) {
        AppEra.signIn(email, "Rider");
        StubApi.server().appEra.putCard(email, JsonParser.parseString("{\"cc_flag\":\"visa\",\"cc_number\":\"4242\",\"cc_name\":\"RIDER\"}").getAsJsonObject());
        StubApi.server().appEra.putPayment(email, JsonParser.parseString("{\"payment_id\":\"" + paymentId + "\",\"payment_type\":\"" + type + "\","
                + "\"currency_symbol\":\"R$\",\"ride\":{\"id\":\"r-" + paymentId + "\",\"value\":\"20.00\",\"final_value\":\"20.00\",\"area_code\":\"SP\"},"
                + "\"driver\":{\"name\":\"Joao\",\"phone\":\"11988887777\",\"photo\":\"\",\"car\":{\"model\":\"Prius\"}}}").getAsJsonObject());
        PaymentPendingActivity activity = Robolectric.buildActivity(PaymentPendingActivity.class).setup().get();
        TextView value = activity.findViewById(R.id.vlFinalValue);
        // Waiting here means every caller starts from a screen that already shows its payment.
        waitFor(() -> value.getText().toString().contains("20"));
        return activity;
    }

    @Test
    public void aVoucherCodeDiscountsThePaymentAndIsRemoved() {
        // The voucher takes 10 percent: 0.1 of 20.00 is 2.00, leaving 18.00.
        StubApi.server().appEra.putVoucher("EASY10", JsonParser.parseString("{\"id\":\"v10\",\"name\":\"Easy 10\",\"charge\":{\"value\":0.1,\"type\":\"percent\"}}")
                .getAsJsonObject());
        PaymentPendingActivity activity = pending("gil@example.com", "credit", "pay2");
        assertTrue(activity.findViewById(R.id.lblPromoAction).isShown());
        activity.findViewById(R.id.lblPromoAction).performClick();
        EditText code = activity.findViewById(R.id.edtPromoCode);

        // NOPE is not on the server, so a voucher_not_exist toast is expected.
        code.setText("NOPE");
        activity.findViewById(R.id.btInsertPromoCode).performClick();
        waitFor(() -> activity.getString(R.string.voucher_not_exist).equals(ShadowToast.getTextOfLatestToast()));

        // Typed in lower case, the code is expected back as EASY10, with -10% on a second line.
        code.setText("easy10");
        activity.findViewById(R.id.btInsertPromoCode).performClick();
        TextView voucher = activity.findViewById(R.id.txtNameVoucher);
        waitFor(() -> voucher.getText().toString().equals("EASY10\n(-10%)"));
        assertEquals("R$ 18.00", ((TextView) activity.findViewById(R.id.valueTextLittle)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.containerRemovePromoCode).getVisibility());

        activity.findViewById(R.id.btRemovePromoCode).performClick();
        // Removal asks for confirmation; YES sends the remove for ride r-pay2 and brings the value
        // back to 20.00.
        ShadowDialog.getLatestDialog().findViewById(R.id.btYES).performClick();
        waitFor(() -> activity.findViewById(R.id.containerRemovePromoCode).getVisibility() == View.GONE);
        assertEquals("R$ 20.00", ((TextView) activity.findViewById(R.id.valueTextLittle)).getText().toString());
        assertFalse(voucher.isShown());
        assertTrue(StubApi.server().appEra.received().contains("POST /vouchers/remove {ride_id=r-pay2}"));
    }

    @Test
    public void theCardPaysThroughThePayButton() {
        PaymentPendingActivity activity = pending("lia@example.com", "credit", "pay4");
        // btPay is a layout whose first child holds the label, hence the ViewGroup cast and
        // getChildAt(0).
        ViewGroup pay = activity.findViewById(R.id.btPay);
        // A positive height shows the button is laid out, not only marked visible.
        assertTrue(pay.isShown() && pay.getHeight() > 0);
        assertEquals(activity.getString(R.string.payment_pay), ((TextView) pay.getChildAt(0)).getText().toString());

        pay.performClick();

        waitFor(() -> activity.findViewById(R.id.completeMessage).isShown());
        // The trailing space keeps this from also matching the pay-corporate path.
        assertTrue(StubApi.server().appEra.received().stream().anyMatch(request -> request.startsWith("POST /payments/pay4/pay ")));
        assertFalse(pay.isShown());
        assertTrue(activity.findViewById(R.id.btContinue).isShown());
        assertFalse(activity.findViewById(R.id.btRemovePromoCode).isEnabled()); // a voucher paid with is not removed any more
    }

    @Test
    public void withNoPendingPaymentNoPromoCodeIsOffered() {
        AppEra.signIn("ivo@example.com", "Ivo");
        // No payment is put for this customer, so the screen has no pending payment.
        PaymentPendingActivity activity = Robolectric.buildActivity(PaymentPendingActivity.class).setup().get();

        assertFalse(activity.findViewById(R.id.lblPromoAction).isShown());
    }

    @Test
    public void aCorporatePaymentIsPaidByTheCompany() {
        PaymentPendingActivity activity = pending("hugo@example.com", "corporate", "pay3");

        activity.findViewById(R.id.btPay).performClick();

        waitFor(() -> activity.findViewById(R.id.completeMessage).getVisibility() == View.VISIBLE);
        // The corporate payment goes to pay-corporate with an empty body, not to the card's pay
        // path.
        assertTrue(StubApi.server().appEra.received().contains("POST /payments/pay3/pay-corporate {}"));
    }
}
