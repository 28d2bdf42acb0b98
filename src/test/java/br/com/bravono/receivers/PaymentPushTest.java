package br.com.bravono.receivers;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.RatingBar;

import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.ui.PaymentReceiptActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The payment push of a finished ride: the receiver hands it to the push service, which opens the ride's receipt to rate. */
@RunWith(RobolectricTestRunner.class)
public class PaymentPushTest {

    @BeforeClass
    public static void startServer() {
        StubApi.server();
    }

    @Test
    public void theFinishedRidesPaymentPushOpensItsReceiptAndTheRatingIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        String rideId = StubApi.finishedRide(StubApi.signIn());

        // the push reaches the receiver, which starts the intent service; Android then runs it
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent push = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), push.getComponent().getClassName());
        Robolectric.buildIntentService(GcmIntentService.class, push).create().handleIntent();

        Intent receipt = shadowOf(app).getNextStartedActivity();
        assertEquals(PaymentReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        PaymentReceiptActivity activity = Robolectric.buildActivity(PaymentReceiptActivity.class, receipt).setup().get();
        assertTrue(activity.findViewById(R.id.rb_ride_rating).getGlobalVisibleRect(new Rect())); // the stars are on screen
        ((RatingBar) activity.findViewById(R.id.rb_ride_rating)).setRating(5);
        activity.findViewById(R.id.bt_ride_rating_send).performClick();

        waitFor(() -> StubApi.server().rides.ride(rideId).has("rating"));
        assertEquals(5, StubApi.server().rides.ride(rideId).getAsJsonObject("rating").get("stars").getAsInt());
    }
}
