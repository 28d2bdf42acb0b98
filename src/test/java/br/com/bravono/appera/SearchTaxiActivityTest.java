package br.com.bravono.appera;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import br.com.bravono.App;
import br.com.bravono.AppEra;
import br.com.bravono.R;
import br.com.bravono.RideManager.RideState;
import br.com.bravono.StubApi;
import br.com.bravono.data.Address;
import br.com.bravono.data.Customer;
import br.com.bravono.data.RideRequest;
import br.com.bravono.ride.request.cancel.CancelReasonActivity;
import br.com.bravono.ui.SearchTaxiActivity;

import com.cydaza.rider.presentation.customviews.map.FakeMapRenderer;
import com.github.davidmoten.geo.GeoHash;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The App-era ride call: the ride manager calls the taxi on the older API, the searching screen follows it (the pick-up on its map), and cancelling there cancels it on the server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTaxiActivityTest {

    @BeforeClass
    public static void startServer() {
        StubApi.server();
    }

    @Test
    public void aCalledTaxiCanBeCancelledFromTheSearchingScreen() {
        Customer customer = AppEra.signIn("eva@example.com", "Eva");
        App app = App.getInstance();
        RideRequest ride = new RideRequest();
        ride.geohash = "6gyf4bf8m";
        ride.reference = "Blue gate";
        ride.address = new Address(); // no coordinates: the map takes the geohash's
        app.rideManager.callTaxi(ride, customer);
        waitFor(() -> app.rideManager.getRideState() == RideState.CALLED_TAXI);
        assertTrue(ride.id.startsWith("ride"));

        ActivityController<SearchTaxiActivity> screen = Robolectric.buildActivity(SearchTaxiActivity.class).setup();
        SearchTaxiActivity activity = screen.get();
        // once its map is ready, the pick-up's pin is drawn on it
        FakeMapRenderer map = new FakeMapRenderer();
        map.handTo(activity.findViewById(R.id.row_animation_frag_map));
        assertEquals(GeoHash.decodeHash(ride.geohash).getLat(), map.markers.get(0).getPosition().latitude, 0.0001);
        waitFor(() -> activity.findViewById(R.id.btCancel).isEnabled());
        activity.findViewById(R.id.btCancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btYES).performClick();

        waitFor(activity::isFinishing);
        assertEquals(CancelReasonActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList("Took too long", "Changed my mind"), app.getReasonsList());
        assertTrue(StubApi.server().appEra.received().contains("POST /rides/cancel {ride_request_id=" + ride.id + "}"));
        screen.destroy(); // its radar stops turning once off screen
    }
}
