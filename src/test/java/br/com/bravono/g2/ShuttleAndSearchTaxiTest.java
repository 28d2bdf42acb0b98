/*
 * Robolectric tests of the shuttle stand and the searching screen; both read the app's single
 * RideManager. The first test signs in, enters an area offering one taxi service, seeds a cancel
 * reason, and opens the stand with an EasyStand and a RideRequest built here. It checks the shown
 * line and price, then joins: the manager must reach CALLED_TAXI with the stand key and the
 * shuttle service sent, and SearchTaxiActivity must open, where a confirmed slide cancels the ride
 * and opens CancelReasonActivity. The second test points the manager at an unknown ride and checks
 * that both a refused dialog and a cancel the server rejects leave the screen and its slide
 * usable.
 */
package br.com.bravono.g2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.Address;
import br.com.bravono.models.EasyStand;
import br.com.bravono.models.EasyStandItineraryLine;
import br.com.bravono.models.RideRequest;
import br.com.bravono.ride.request.cancel.CancelReasonActivity;
import br.com.bravono.ui.ShuttleServiceStandActivity;
import br.com.bravono.ui.searchtaxi.SearchTaxiActivity;

import com.cydaza.rider.presentation.customviews.map.FakeMapRenderer;
import com.google.android.gms.maps.MapView;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * G2's shuttle stand: the stand's line is shown and joining requests a shuttle ride from the stand at the older
 * API; the searching screen that follows cancels it on the server when the slide is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class ShuttleAndSearchTaxiTest {

    /**
     * The app-wide manager, so the state the screens set is the state the test reads.
     */
    private final RideManager rides = EasyApp.getInstance().rideManager;

    @Test
    public void joiningAShuttleRequestsItAndTheSearchCancelsIt() {
        StubApi.signIn();
        StubApi.enterArea("{\"code\":\"sp\",\"csymbol\":\"R$\",\"request_options\":{\"service\":{\"default\":\"taxi\","
                + "\"values\":[{\"param\":\"taxi\",\"txt\":\"Taxi\"}]}}}");
        StubApi.server().rides.putCancelReasons(Collections.singletonList("Changed my plans"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShuttleServiceStandActivity.class)
                .putExtra(ShuttleServiceStandActivity.EXTRA_EASY_STAND, stand())
                .putExtra(ShuttleServiceStandActivity.EXTRA_REQUEST, request());
        ShuttleServiceStandActivity stand = Robolectric.buildActivity(ShuttleServiceStandActivity.class, intent).setup().get();
        assertEquals("Paulista stand", ((TextView) stand.findViewById(R.id.tv_origin)).getText().toString());
        assertEquals("Airport", ((TextView) stand.findViewById(R.id.tv_destination)).getText().toString());
        // Only the start of the price text is checked, so whatever formatting follows the amount
        // doesn't matter.
        assertTrue(((TextView) stand.findViewById(R.id.tv_price)).getText().toString().startsWith("Price: R$ 12"));

        stand.findViewById(R.id.bt_confirm_join_shuttle).performClick();
        // Joining posts the request asynchronously; CALLED_TAXI means the server created the ride
        // and the manager holds its id.
        StubApi.waitFor(() -> rides.getState() == RideManager.RideState.CALLED_TAXI);
        // Reads back what the server stored for the ride, so the asserts check the request
        // actually sent rather than the app's own object.
        JsonObject sent = StubApi.server().rides.ride(rides.getRideRequest().id).getAsJsonObject("request");
        assertEquals("stand-7", sent.get("stand_unique_key").getAsString());
        assertEquals("shuttle", sent.get("service").getAsString());
        Intent search = shadowOf(stand).getNextStartedActivity();
        assertEquals(SearchTaxiActivity.class.getName(), search.getComponent().getClassName());
        // The stand screen closes itself once the search screen has been started.
        assertTrue(stand.isFinishing());

        SearchTaxiActivity searching = open(search);
        assertEquals("Looking for a driver", ((TextView) searching.findViewById(R.id.tvStatusPhrase)).getText().toString());
        slideToCancel(searching);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Cancelling is asynchronous, and the screen finishes only after the server's answer.
        StubApi.waitFor(() -> searching.isFinishing());

        assertEquals(CancelReasonActivity.class.getName(), shadowOf(searching).getNextStartedActivity().getComponent().getClassName());
        assertEquals("CANCELED", StubApi.server().rides.ride(rides.getRideRequest().id).get("status").getAsString());
    }

    @Test
    public void aCancelTheServerRefusesShowsTheErrorAndKeepsTheSearch() {
        StubApi.signIn();
        RideRequest ride = request();
        // An id the server doesn't know, so the cancel request below is refused.
        ride.id = "no-such-ride";
        rides.setRideRequest(ride);
        SearchTaxiActivity searching = open(new Intent(RuntimeEnvironment.getApplication(), SearchTaxiActivity.class));

        slideToCancel(searching);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Answering no must hand the slide back enabled.
        assertTrue(searching.findViewById(R.id.slide_cancel).isEnabled());
        slideToCancel(searching);
        answer(DialogInterface.BUTTON_POSITIVE);
        StubApi.waitFor(() -> "The ride could not be cancelled. Please try again.".equals(ShadowToast.getTextOfLatestToast()));

        // A refused cancel keeps the search open with the slide enabled for another try.
        assertTrue(!searching.isFinishing());
        assertTrue(searching.findViewById(R.id.slide_cancel).isEnabled());
    }

    /** Opens the searching screen and hands its map a fake one, as Play services would. */
    private static SearchTaxiActivity open(Intent intent) {
        SearchTaxiActivity activity = Robolectric.buildActivity(SearchTaxiActivity.class, intent).setup().get();
        // Idles so the map fragment's view exists before a renderer is handed to it; the second
        // idle lets the screen react to its map.
        shadowOf(Looper.getMainLooper()).idle();
        new FakeMapRenderer().handTo((MapView) activity.getSupportFragmentManager().findFragmentById(R.id.map_container).getView());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A finger drags the slide across the window from its start to its end and lets go (it lies within the window). */
    private static void slideToCancel(SearchTaxiActivity activity) {
        View slide = activity.findViewById(R.id.slide_cancel);
        View window = activity.getWindow().getDecorView();
        int[] at = new int[2];
        slide.getLocationInWindow(at);
        // Touches go through the decor view, so they reach the slide only if it sits inside the
        // window; this assertion makes a layout that pushes the slide off screen fail here instead
        // of as a cancel that silently never happens.
        assertTrue("the slide lies within the window", slide.isShown() && at[1] + slide.getHeight() <= window.getHeight());
        float y = at[1] + slide.getHeight() / 2f;
        // Twelve events: step 0 is DOWN at the slide's left edge, steps 1 to 10 each MOVE a tenth
        // of the way, and step 11 is UP at the same x as step 10 because of the min. For a slide
        // 300 pixels wide the x offsets go 0, 29.9, 59.8 and so on up to 299, with event times 16
        // ms apart.
        for (int step = 0; step <= 11; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(MotionEvent.obtain(0, step * 16, action, at[0] + Math.min(step, 10) * (slide.getWidth() - 1) / 10f, y, 0));
        }
        // Drains the main looper so the slide's completion and the dialog it opens are handled
        // before the caller answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The latest dialog is the one the slide just opened; a null here means the slide never
        // triggered it.
        assertNotNull(dialog);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EasyStand stand() {
        EasyStand stand = new EasyStand();
        stand.id = "stand-7";
        stand.name = "Paulista stand";
        stand.address = "Av. Paulista, 1578";
        stand.type = EasyStand.SHUTTLE_SERVICE_TYPE;
        stand.latitude = -23.5614f;
        stand.longitude = -46.6559f;
        EasyStandItineraryLine line = new EasyStandItineraryLine();
        line.stopDescription = "Airport";
        line.stopCode = "GRU T2";
        line.stopName = "10:30";
        line.timestamp = 12;
        line.sequence = 15;
        line.duration = -23.4356f;
        line.distance = -46.4731f;
        stand.itineraryLines = Collections.singletonList(line);
        return stand;
    }

    private static RideRequest request() {
        RideRequest request = new RideRequest();
        request.address = new Address();
        // Only a street address is set; the second test sets an id itself.
        request.address.street = "Av. Paulista";
        request.address.number = "1578";
        return request;
    }
}
