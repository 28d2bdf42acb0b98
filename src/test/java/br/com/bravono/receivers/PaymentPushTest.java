package br.com.bravono.receivers;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.RatingBar;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.ui.PaymentReceiptActivity;

import com.google.gson.JsonParser;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The payment push of a finished ride: the receiver hands it to the push service, which opens the ride's receipt to rate,
 * with what the ride was charged.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentPushTest {

    @BeforeClass
    public static void startServer() {
        StubApi.server();
    }

    /** The receipt the finished ride's push opens: the push reaches the receiver, which starts the intent service; Android then runs it. */
    private static PaymentReceiptActivity receiptOpened() {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent push = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), push.getComponent().getClassName());
        Robolectric.buildIntentService(GcmIntentService.class, push).create().handleIntent();

        Intent receipt = shadowOf(app).getNextStartedActivity();
        assertEquals(PaymentReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        return Robolectric.buildActivity(PaymentReceiptActivity.class, receipt).setup().get();
    }

    @Test
    public void theFinishedRidesPaymentPushOpensItsReceiptAndTheRatingIsStored() {
        String rideId = StubApi.finishedRide(StubApi.signIn());

        PaymentReceiptActivity activity = receiptOpened();
        assertTrue(activity.findViewById(R.id.rb_ride_rating).getGlobalVisibleRect(new Rect())); // the stars are on screen
        ((RatingBar) activity.findViewById(R.id.rb_ride_rating)).setRating(5);
        activity.findViewById(R.id.bt_ride_rating_send).performClick();

        waitFor(() -> StubApi.server().rides.ride(rideId).has("rating"));
        assertEquals(5, StubApi.server().rides.ride(rideId).getAsJsonObject("rating").get("stars").getAsInt());
    }

    @Test
    public void aCardRideWithAVoucherAndNoFareSentIsChargedItsServicesFareLessTheDiscountItsReceiptNames() {
        StubApi.server().rides.putServices(Collections.singletonList(JsonParser.parseString(
                "{param: 'taxi', description: 'Taxi', base_fare: 5, per_km: 2}").getAsJsonObject()));
        StubApi.server().promotions.putVoucher("EASY10", JsonParser.parseString("{message: '10% off this ride', discount: '10% off',"
                + " promotion_id: 'easy10', charge: {value: 0.1, type: 'percent'}}").getAsJsonObject());
        // as Driver Connect sends it: no destination and no fare, paid with the card in the app, the voucher's promotion
        StubApi.finishedRide(StubApi.signIn(), "payment_method", "regular", "service", "taxi", "promotion_id", "easy10");

        PaymentReceiptActivity activity = receiptOpened();
        assertEquals("R$ 5.00", ((TextView) activity.findViewById(R.id.lb_ride_value)).getText().toString()); // the base fare
        assertEquals("EASY10", ((TextView) activity.findViewById(R.id.lb_promotion_name)).getText().toString());
        assertEquals("- R$ 0.50", ((TextView) activity.findViewById(R.id.lb_promotion_value)).getText().toString());
        assertEquals("R$ 4.50", ((TextView) activity.findViewById(R.id.lb_value)).getText().toString());
    }
}
