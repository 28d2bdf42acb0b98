/*
 * Drives the ride history screens under Robolectric against the StubApi server. Each test signs
 * in, finishes a ride through the stub and starts RideHistoryActivity. It then waits until a
 * fragment's history list has rows and taps the first row. The first test checks the intent that
 * tap starts. The others build HistoryDetailsActivity from that intent and check its text, the
 * rating it sends, and its voucher rows.
 */
package br.com.bravono.history;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.models.RideHistory;

import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ride history: this month's finished rides from the server, and a ride's details with its rating. */
@RunWith(RobolectricTestRunner.class)
public class RideHistoryActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started before any test, so the server is already running when an activity first calls
        // it.
        StubApi.server();
    }

    /**
     * Returns the first fragment's history list that has at least one row. It returns null while
     * no list has rows, which is also the case when a fragment has no view yet.
     */
    private static ListView monthWithRides(RideHistoryActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            ListView list = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.frag_history_list);
            if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void listsThisMonthsRideAndOpensItsDetails() {
        String token = StubApi.signIn();
        String rideId = StubApi.finishedRide(token);

        RideHistoryActivity activity = Robolectric.buildActivity(RideHistoryActivity.class).setup().get();
        // The rides arrive from the server asynchronously, so the test polls until a list is
        // filled rather than reading it at once.
        waitFor(() -> monthWithRides(activity) != null);
        ListView list = monthWithRides(activity);
        // One ride was finished, so there is exactly one row.
        assertEquals(1, list.getAdapter().getCount());
        // once loaded (the result shown after its 500 ms), the ride's row is on the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, list.getChildCount());
        // Taps the first row: the view is null and the id is 0, and the item listener gets
        // position 0.
        list.performItemClick(null, 0, 0);

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The ride travels as a parcelable extra, and its id must match the one the stub returned
        // for the finished ride.
        RideHistory ride = details.getParcelableExtra(HistoryDetailsActivity.EXTRA_RIDE_HISTORY);
        assertEquals(rideId, ride.id);
    }

    @Test
    public void detailsShowTheRideAndSendItsRating() {
        // The area gives the "R$" symbol that prefixes the total checked below.
        StubApi.server().putArea(JsonParser.parseString("{code: 'sp', csymbol: 'R$', geohashes: ['6gyf4bf8m']}").getAsJsonObject());
        String token = StubApi.signIn();
        String rideId = StubApi.finishedRide(token);
        RideHistoryActivity history = Robolectric.buildActivity(RideHistoryActivity.class).setup().get();
        waitFor(() -> monthWithRides(history) != null);
        monthWithRides(history).performItemClick(null, 0, 0);
        Intent intent = shadowOf(history).getNextStartedActivity();

        // Robolectric starts no activity by itself, so the details screen is built from the intent
        // the history screen started.
        HistoryDetailsActivity activity = Robolectric.buildActivity(HistoryDetailsActivity.class, intent).setup().get();
        assertEquals("Rua Augusta, 100", ((TextView) activity.findViewById(R.id.tv_ride_detail_from_content)).getText().toString());
        assertEquals("Joao", ((TextView) activity.findViewById(R.id.tv_ride_detail_driver_name)).getText().toString());
        assertEquals("Prius ABC1234", ((TextView) activity.findViewById(R.id.tv_ride_detail_driver_car)).getText().toString());
        assertEquals("R$ 25.50", ((TextView) activity.findViewById(R.id.tv_ride_detail_total_content)).getText().toString());

        RatingBar stars = activity.findViewById(R.id.rb_ride_rating);
        stars.setRating(5);
        activity.findViewById(R.id.bt_ride_rating_send).performClick();

        // The rating reaches the server asynchronously, so the test waits until the stored ride
        // has a rating.
        waitFor(() -> StubApi.server().rides.ride(rideId).has("rating"));
        assertEquals(5, StubApi.server().rides.ride(rideId).getAsJsonObject("rating").get("stars").getAsInt());
        // Once the rating is sent, the bar becomes indicator-only and can no longer be changed.
        assertTrue(stars.isIndicator());
    }

    /** A card ride with a voucher to a destination: its details show where it went and the voucher, and no empty promotion row. */
    @Test
    public void detailsOfARideWithAVoucherShowItsDestinationAndVoucher() {
        StubApi.server().putArea(JsonParser.parseString("{code: 'sp', csymbol: 'R$', geohashes: ['6gyf4bf8m']}").getAsJsonObject());
        // A percent charge of 0.1 on the 25.5 fare gives 25.5 × 0.1 = 2.55, shown as "R$ 2.55
        // (10%)".
        StubApi.server().promotions.putVoucher("EASY10", JsonParser.parseString("{message: '10% off this ride', discount: '10% off',"
                + " promotion_id: 'easy10', charge: {value: 0.1, type: 'percent'}}").getAsJsonObject());
        String token = StubApi.signIn();
        // The key/value pairs set these fields on the finished ride: card payment, fare, voucher
        // promotion and destination.
        StubApi.finishedRide(token, "payment_method", "regular", "fare_estimate", "25.5", "promotion_id", "easy10",
                "destination_street", "Parque Ibirapuera", "destination_lat", "-23.5874", "destination_lng", "-46.6576");
        RideHistoryActivity history = Robolectric.buildActivity(RideHistoryActivity.class).setup().get();
        waitFor(() -> monthWithRides(history) != null);
        monthWithRides(history).performItemClick(null, 0, 0);

        HistoryDetailsActivity activity = Robolectric.buildActivity(HistoryDetailsActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        TextView destination = activity.findViewById(R.id.tv_ride_detail_to_content);
        assertTrue(destination.isShown());
        assertEquals("Parque Ibirapuera", destination.getText().toString());
        TextView voucher = activity.findViewById(R.id.tv_ride_detail_voucher_content);
        assertTrue(voucher.isShown());
        assertEquals("EASY10", voucher.getText().toString());
        assertEquals("R$ 2.55 (10%)", ((TextView) activity.findViewById(R.id.tv_ride_detail_voucher_discount_content)).getText().toString());
        // The ride has a voucher and no other promotion, so the promotion row must stay hidden.
        assertFalse(activity.findViewById(R.id.rl_ride_detail_promotion).isShown());
    }
}
