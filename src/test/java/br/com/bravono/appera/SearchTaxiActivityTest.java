package br.com.bravono.appera;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.google.gson.JsonParser;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The App-era ride call: the ride manager calls the taxi on the older API, the searching screen follows it (the pick-up on its map under the radar, the area's feed), and cancelling there, asked first, cancels it on the server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTaxiActivityTest {

    @BeforeClass
    public static void startServer() {
        StubApi.server().appEra.putArea(JsonParser.parseString("{code: 'PAULISTA', geohashes: ['6gycfq'], payments: [{name: 'Adyen'}],"
                + " is_tariff: 'true', decimal: true}").getAsJsonObject());
        StubApi.server().appEra.putPromotion("PAULISTA", JsonParser.parseString("{id: 'night', name: 'Night rides', descr: 'R$ 5.00 off at night',"
                + " charge: {value: 5, type: 'absolute'}}").getAsJsonObject());
    }

    @Test
    public void aCalledTaxiCanBeCancelledFromTheSearchingScreen() {
        Customer customer = AppEra.signIn("eva@example.com", "Eva");
        App app = App.getInstance();
        RideRequest ride = new RideRequest();
        ride.geohash = "6gycfqf0y";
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
        // the radar sweeps over the map, and the row below shows the feed the call's answer names (the area's promotions)
        assertTrue(activity.findViewById(R.id.pie).getHeight() > 0);
        waitFor(() -> "Night rides".equals(((TextView) activity.findViewById(R.id.rssTitle)).getText().toString()));
        assertEquals("R$ 5.00 off at night", ((TextView) activity.findViewById(R.id.rssContent)).getText().toString());
        waitFor(() -> activity.findViewById(R.id.btCancel).isEnabled());
        activity.findViewById(R.id.btCancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ViewGroup column = (ViewGroup) confirm.findViewById(R.id.btYES).getParent();
        assertEquals(activity.getString(R.string.really_want_cancel_ride), ((TextView) column.getChildAt(1)).getText().toString());
        assertTrue(column.getChildAt(1).isShown());
        confirm.findViewById(R.id.btYES).performClick();

        waitFor(activity::isFinishing);
        assertEquals(CancelReasonActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList("Took too long", "Changed my mind"), app.getReasonsList());
        assertTrue(StubApi.server().appEra.received().contains("POST /rides/cancel {ride_request_id=" + ride.id + "}"));
        screen.destroy(); // its radar stops turning once off screen
    }
}
