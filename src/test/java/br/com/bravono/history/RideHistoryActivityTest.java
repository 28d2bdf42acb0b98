package br.com.bravono.history;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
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
        StubApi.server();
    }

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
        waitFor(() -> monthWithRides(activity) != null);
        ListView list = monthWithRides(activity);
        assertEquals(1, list.getAdapter().getCount());
        // once loaded (the result shown after its 500 ms), the ride's row is on the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, list.getChildCount());
        list.performItemClick(null, 0, 0);

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryDetailsActivity.class.getName(), details.getComponent().getClassName());
        RideHistory ride = details.getParcelableExtra(HistoryDetailsActivity.EXTRA_RIDE_HISTORY);
        assertEquals(rideId, ride.id);
    }

    @Test
    public void detailsShowTheRideAndSendItsRating() {
        StubApi.server().putArea(JsonParser.parseString("{code: 'sp', csymbol: 'R$', geohashes: ['6gyf4bf8m']}").getAsJsonObject());
        String token = StubApi.signIn();
        String rideId = StubApi.finishedRide(token);
        RideHistoryActivity history = Robolectric.buildActivity(RideHistoryActivity.class).setup().get();
        waitFor(() -> monthWithRides(history) != null);
        monthWithRides(history).performItemClick(null, 0, 0);
        Intent intent = shadowOf(history).getNextStartedActivity();

        HistoryDetailsActivity activity = Robolectric.buildActivity(HistoryDetailsActivity.class, intent).setup().get();
        assertEquals("Rua Augusta, 100", ((TextView) activity.findViewById(R.id.tv_ride_detail_from_content)).getText().toString());
        assertEquals("Joao", ((TextView) activity.findViewById(R.id.tv_ride_detail_driver_name)).getText().toString());
        assertEquals("Prius ABC1234", ((TextView) activity.findViewById(R.id.tv_ride_detail_driver_car)).getText().toString());
        assertEquals("R$ 25.50", ((TextView) activity.findViewById(R.id.tv_ride_detail_total_content)).getText().toString());

        RatingBar stars = activity.findViewById(R.id.rb_ride_rating);
        stars.setRating(5);
        activity.findViewById(R.id.bt_ride_rating_send).performClick();

        waitFor(() -> StubApi.server().rides.ride(rideId).has("rating"));
        assertEquals(5, StubApi.server().rides.ride(rideId).getAsJsonObject("rating").get("stars").getAsInt());
        assertTrue(stars.isIndicator());
    }
}
