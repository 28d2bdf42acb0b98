/*
 * Tests the rating step of the receipt screen against a finished ride on the test server. Five
 * stars are posted, and the screen starts CallTaxiActivity and finishes. Three stars with no
 * reason neither finish the screen nor post a rating. Each test signs in and gets a fresh finished
 * ride id, so the tests share no rating state.
 */
package br.com.bravono.ui;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;

import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.models.Receipt;
import br.com.bravono.ride.call.CallTaxiActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The receipt after a ride: rating it sends the stars and goes home; a low rating needs a reason first. */
@RunWith(RobolectricTestRunner.class)
public class PaymentReceiptActivityTest {

    @BeforeClass
    public static void startServer() {
        StubApi.server();
    }

    /**
     * Only the ride id is filled in; setup() takes the screen through its lifecycle up to resumed
     * and visible.
     */
    private PaymentReceiptActivity open(String rideId) {
        Receipt receipt = new Receipt();
        receipt.rideId = rideId;
        Intent intent = new Intent().putExtra(PaymentReceiptActivity.EXTRA_RECEIPT, receipt);
        return Robolectric.buildActivity(PaymentReceiptActivity.class, intent).setup().get();
    }

    @Test
    public void fiveStarsAreSentAndHomeOpens() {
        // finishedRide takes the sign-in result and returns the ride id the rating is stored under
        // on the server.
        String rideId = StubApi.finishedRide(StubApi.signIn());
        PaymentReceiptActivity activity = open(rideId);

        ((RatingBar) activity.findViewById(R.id.rb_ride_rating)).setRating(5);
        activity.findViewById(R.id.bt_ride_rating_send).performClick();

        // The rating reaches the server later, so the test waits until the ride has a rating
        // field.
        waitFor(() -> StubApi.server().rides.ride(rideId).has("rating"));
        // The stars sent are the ones set on the rating bar, read back from the server's rating
        // object.
        assertEquals(5, StubApi.server().rides.ride(rideId).getAsJsonObject("rating").get("stars").getAsInt());
        assertEquals(CallTaxiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void threeStarsWithoutAReasonAreNotSent() {
        String rideId = StubApi.finishedRide(StubApi.signIn());
        PaymentReceiptActivity activity = open(rideId);

        ((RatingBar) activity.findViewById(R.id.rb_ride_rating)).setRating(3);
        activity.findViewById(R.id.bt_ride_rating_send).performClick();

        // Checked right after the click: without a reason the screen stays open.
        assertFalse(activity.isFinishing());
        // Read right after the click with no wait; the server's ride still has no rating field.
        assertFalse(StubApi.server().rides.ride(rideId).has("rating"));
    }
}
