/*
 * Robolectric tests of the waiting and in-trip screens against the stub API. The tests share the
 * app's RideManager and one FakeMapRenderer field, which the open helpers replace for each screen.
 * Rides are called through the manager at a fixed pick-up geohash, with a fresh driver seeded each
 * time slightly nearer than the last; the tests then push the server's ride forward with moveOn,
 * handOver or the RideRoutes clock and watch the screens react. hasStarted gathers started
 * activities from the application in start order, so a screen started by any activity or by the
 * app can be found. The trip tests either let Robolectric bind the real RideService or bind one
 * built by hand, and they restore any global setting they change in finally blocks.
 */
package br.com.bravono.g2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.intrip.InTripActivity;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.Address;
import br.com.bravono.models.Chat;
import br.com.bravono.models.ChatMessage;
import br.com.bravono.models.Driver;
import br.com.bravono.models.RideRequest;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.ride.call.CallTaxiActivity;
import br.com.bravono.ride.request.cancel.CancelReasonActivity;
import br.com.bravono.services.RideService;
import br.com.bravono.ui.dialogs.CarServiceAlertDialog;
import br.com.bravono.ui.dialogs.MessageDialogFragment;
import br.com.bravono.ui.searchtaxi.SearchTaxiActivity;
import br.com.bravono.waitingtaxi.WaitingTaxiActivity;

import com.github.davidmoten.geo.GeoHash;
import com.github.davidmoten.geo.LatLong;
import com.cydaza.rider.presentation.customviews.map.FakeMapRenderer;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.bravono.RideRoutes;

/**
 * G2's ride after the search: the waiting screen follows the driver's taxi to the pick-up and opens the trip once
 * the customer boarded; the trip screen shows the route to the destination and closes when the ride is over.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitingTaxiAndInTripTest {

    /** In Rio, away from the other tests' pick-ups, so their rides keep going to their own drivers. */
    private static final String PICK_UP = GeoHash.encodeHash(-22.9068, -43.1729, 9);

    /**
     * The app-wide manager: calledRide drives it, and the screens read the same instance.
     */
    private final RideManager rides = EasyApp.getInstance().rideManager;

    @BeforeClass
    public static void startServer() {
        // Brings the stub server up before any test; the helpers reach it again through the same
        // call.
        StubApi.server();
    }

    @Test
    public void theSearchOpensTheWaitingScreenWhichFollowsTheTaxiIntoTheTrip() {
        RideRequest ride = calledRide("Bia");
        SearchTaxiActivity searching = Robolectric.buildActivity(SearchTaxiActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Hands the search screen's map a fake renderer before waiting for the search to pass the
        // ride on to the waiting screen.
        new FakeMapRenderer().handTo((MapView) searching.getSupportFragmentManager().findFragmentById(R.id.map_container).getView());
        StubApi.waitFor(searching::isFinishing);
        Intent waitingIntent = nextStarted(WaitingTaxiActivity.class);
        // The default is true, so this passes only if the extra is present and false: the driver
        // has not yet arrived when the search hands over.
        assertFalse(waitingIntent.getBooleanExtra(WaitingTaxiActivity.EXTRA_TAXI_ARRIVED, true));

        WaitingTaxiActivity waiting = open(waitingIntent);
        assertEquals("Bia", text(waiting, R.id.waiting_driver_name));
        assertEquals("Onix", text(waiting, R.id.waiting_driver_car));
        assertEquals("XYZ9876", text(waiting, R.id.waiting_driver_plate));
        // the stand-in's driver arrives at the second status read, which handed the driver over
        StubApi.waitFor(() -> "Your taxi has arrived".equals(ShadowToast.getTextOfLatestToast()));
        // Only the unit of the estimate is checked, not its value.
        StubApi.waitFor(() -> text(waiting, R.id.labelEstimatedTime).contains("min"));
        // the taxi's pin is drawn after the pick-up's
        LatLng taxi = map.markers.get(map.markers.size() - 1).getPosition();
        // driverOffset still holds the offset of the driver seeded by calledRide, the last one
        // made, so the taxi's pin must sit that far north of the pick-up, to within 0.0001
        // degrees.
        assertEquals(GeoHash.decodeHash(PICK_UP).getLat() + driverOffset, taxi.latitude, 0.0001);

        StubApi.server().rides.moveOn(ride.id);
        // Moving the ride on must make a trip start; hasStarted also catches a start made by the
        // app rather than by the waiting screen.
        StubApi.waitFor(() -> hasStarted(InTripActivity.class));
        // startedIntent is the InTripActivity intent that hasStarted just found.
        Intent trip = startedIntent;
        assertEquals(ride.id, trip.getStringExtra(InTripActivity.EXTRA_RIDE_ID));
        assertEquals("Bia", ((Driver) trip.getParcelableExtra(InTripActivity.EXTRA_DRIVER)).name);
    }

    @Test
    public void aConfirmedSlideCancelsTheRideAndAsksForTheReason() {
        RideRequest ride = takenRide("Caio");
        WaitingTaxiActivity waiting = open(new Intent(RuntimeEnvironment.getApplication(), WaitingTaxiActivity.class));

        slideToCancel(waiting);
        // The slide opens a confirmation dialog; its positive label is checked before it is
        // pressed.
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cancel the ride", question.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cancel is asynchronous; the screen finishes once the server accepts it.
        StubApi.waitFor(waiting::isFinishing);

        assertNotNull(nextStarted(CancelReasonActivity.class));
        assertEquals("CANCELED", StubApi.server().rides.ride(ride.id).get("status").getAsString());
    }

    @Test
    public void anotherDriverIsAnnouncedAndACancelTheServerRefusesShowsItsError() {
        RideRequest ride = takenRide("Davi");
        WaitingTaxiActivity waiting = open(new Intent(RuntimeEnvironment.getApplication(), WaitingTaxiActivity.class));

        // the server hands the ride to another driver: offered again, the next status read names him, the alert too
        StubApi.server().rides.putDriver(driver("Edu"));
        // The new driver was seeded nearer than the current one (see driverOffset); handOver
        // returns whether the server gave him the ride.
        assertTrue(StubApi.server().rides.handOver(ride.id, "Edu"));
        // The alert comes with a later status read, so the test waits for the fragment by its tag,
        // then idles so its view is created before being read.
        StubApi.waitFor(() -> waiting.getSupportFragmentManager().findFragmentByTag("Alert") != null);
        CarServiceAlertDialog alert = (CarServiceAlertDialog) waiting.getSupportFragmentManager().findFragmentByTag("Alert");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) alert.getView().findViewById(R.id.title)).getText().toString().contains("Edu"));
        alert.getView().findViewById(R.id.button_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the alert must put the new driver's name on the screen.
        assertEquals("Edu", text(waiting, R.id.waiting_driver_name));

        // "No" keeps the ride and gives the slider back
        slideToCancel(waiting);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waiting.findViewById(R.id.slide_cancel).isEnabled());

        // This is the manager's own request object, so renaming its id makes the next cancel
        // target a ride the server doesn't know, and the server refuses it.
        ride.id = "no-such-ride";
        slideToCancel(waiting);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StubApi.waitFor(() -> "The ride could not be cancelled. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(waiting.isFinishing());
        assertTrue(waiting.findViewById(R.id.slide_cancel).isEnabled());
    }

    @Test
    public void aChatHandedToTheOpenScreenIsShown() {
        takenRide("Gil");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitingTaxiActivity.class);
        ActivityController<WaitingTaxiActivity> waiting = Robolectric.buildActivity(WaitingTaxiActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Chat chat = new Chat();
        chat.idMessage = "m1";
        // The cached message carries the same id as the chat handed in below, so the screen can
        // find its text there.
        EasyApp.cachedItems = new ArrayList<>(Collections.singletonList(new ChatMessage("m1", "I am at the gate", "driver")));
        // Delivers the chat as a new intent to the open screen, with pause and resume around it as
        // Android does for a running activity.
        waiting.pause().newIntent(new Intent(intent).putExtra("chat", (Serializable) chat)).resume().postResume();
        shadowOf(Looper.getMainLooper()).idle();

        // Passes if any fragment is a MessageDialogFragment whose message argument is the cached
        // text.
        assertTrue(waiting.get().getSupportFragmentManager().getFragments().stream().anyMatch(shown -> shown instanceof MessageDialogFragment
                && "I am at the gate".equals(shown.getArguments().getString("message"))));
    }

    @Test
    public void theTripShowsItsRouteAndPriceAndClosesWhenTheRideIsOver() {
        String token = StubApi.signIn();
        StubApi.enterArea("{\"code\":\"sp\",\"csymbol\":\"R$\"}");
        // One taxi service with a base fare and a per-km rate, so the trip screen has a fare to
        // show.
        StubApi.server().rides.putServices(Collections.singletonList(
                JsonParser.parseString("{\"param\":\"taxi\",\"base_fare\":5,\"per_km\":2}").getAsJsonObject()));
        StubApi.server().rides.putDriver(driver("Fabi"));
        String id = StubApi.call("POST", "/ride-request", token, "geohash", PICK_UP, "address[street]", "Rua Augusta",
                "payment_method", "money").getAsJsonObject().get("ride_request_id").getAsString();
        // Three moves take the ride from waiting to the in-ride status asserted below.
        for (int read = 0; read < 3; read++) {
            StubApi.server().rides.moveOn(id);
        }
        LatLong pickUp = GeoHash.decodeHash(PICK_UP);
        // The destination is 0.03 degrees of latitude south of the pick-up, roughly 3.3 km, which
        // gives the trip a distance and an estimate to show.
        Intent intent = tripIntent(id).putExtra(InTripActivity.EXTRA_DESTINATION, new LatLng(pickUp.getLat() - 0.03, pickUp.getLon()))
                .putExtra(InTripActivity.EXTRA_DESTINATION_ADDRESS, "Av. Paulista, 1578");
        // Android creates the service the trip binds and hands it the trip's own binding intent
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            InTripActivity trip = openTrip(intent);
            assertEquals("Av. Paulista, 1578", text(trip, R.id.intrip_destination));
            StubApi.waitFor(() -> text(trip, R.id.intrip_eta).endsWith("min") && text(trip, R.id.intrip_fare).startsWith("R$"));
            assertTrue(text(trip, R.id.intrip_distance).length() > 0);
            // a touch on the map stops the camera following the car and offers the way back
            View mapView = trip.getSupportFragmentManager().findFragmentById(R.id.map_container).getView();
            ((View) mapView.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            assertEquals(View.VISIBLE, trip.findViewById(R.id.intrip_location).getVisibility());

            // the service's reads (the first at once) leave the trip going; the clock ends it, and the next read finds it finished
            assertFalse(trip.isFinishing());
            assertEquals(RideRoutes.IN_RIDE, StubApi.server().rides.ride(id).get("status").getAsString());
            RideRoutes.stepMillis = 1;
            // One-millisecond steps with movesOnOverTime let the server's clock finish the ride on
            // its own, so the service's next read finds it over.
            RideRoutes.movesOnOverTime = true;
            StubApi.waitFor(trip::isFinishing);
            assertNotNull(nextStarted(CallTaxiActivity.class));
        } finally {
            // The RideRoutes settings are static and shared by all tests, so they are restored
            // even when an assertion fails.
            RideRoutes.movesOnOverTime = false;
            RideRoutes.stepMillis = 10000;
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    @Test
    public void aTripTheServerDoesNotKnowEnds() {
        StubApi.signIn();
        Intent intent = tripIntent("no-such-ride");
        // Here the service is built and registered by hand instead of by Robolectric; the finally
        // block unbinds it.
        RideService service = bindRideService(intent);
        try {
            InTripActivity trip = openTrip(intent);
            // The service's read of an unknown ride fails, and the trip screen finishes and
            // returns to CallTaxiActivity.
            StubApi.waitFor(trip::isFinishing);
            assertNotNull(nextStarted(CallTaxiActivity.class));
        } finally {
            service.onUnbind(intent);
        }
    }

    @Test
    public void aDestinationOnTheEquatorIsMarkedOnTheTripsMap() {
        StubApi.signIn();
        // The latitude is exactly 0.0; the marker must still be placed for it.
        LatLng equator = new LatLng(0.0, GeoHash.decodeHash(PICK_UP).getLon());
        Intent intent = tripIntent("no-such-ride").putExtra(InTripActivity.EXTRA_DESTINATION, equator);
        RideService service = bindRideService(intent);
        try {
            openTrip(intent);
            // LatLng equality compares both coordinates, so a marker must sit exactly at that
            // point.
            assertTrue(map.markers.stream().anyMatch(marker -> equator.equals(marker.getPosition())));
        } finally {
            service.onUnbind(intent);
        }
    }

    // ---- helpers

    private FakeMapRenderer map;
    private Intent startedIntent;

    /** How far north of the pick-up the last driver stands: each new one nearer, so the stand-in gives it the ride. */
    private static double driverOffset = 0.004;

    /** A driver of the older API a few hundred metres north of the pick-up (nearer than the drivers before it). */
    private static JsonObject driver(String name) {
        // The offset is decremented before use, so the first driver stands 0.0038 degrees north of
        // the pick-up and each later one 0.0002 nearer.
        driverOffset -= 0.0002;
        LatLong pickUp = GeoHash.decodeHash(PICK_UP);
        JsonObject driver = JsonParser.parseString("{\"phone\":\"11977776666\",\"photo\":\"\",\"service\":\"taxi\",\"car\":{\"model\":\"Onix\",\"license_plate\":\"XYZ9876\"}}")
                .getAsJsonObject();
        driver.addProperty("name", name);
        driver.addProperty("lat", pickUp.getLat() + driverOffset);
        driver.addProperty("lng", pickUp.getLon());
        return driver;
    }

    /** A ride called through the ride manager at the stand-in, with a driver there to take it. */
    private RideRequest calledRide(String driverName) {
        StubApi.signIn();
        StubApi.enterArea("{\"code\":\"sp\",\"csymbol\":\"R$\",\"country\":{\"acronym\":\"BR\"}}");
        StubApi.server().rides.putDriver(driver(driverName));
        LatLong pickUp = GeoHash.decodeHash(PICK_UP);
        RideRequest request = new RideRequest();
        request.geohash = PICK_UP;
        request.address = new Address();
        request.address.street = "Rua Augusta";
        request.address.latitude = pickUp.getLat();
        request.address.longitude = pickUp.getLon();
        // callTaxi sends the request for the signed-in customer; the manager's state turns
        // CALLED_TAXI once the server answers.
        rides.callTaxi(request, CustomerRepository.getInstance().getCustomer(), "test");
        StubApi.waitFor(() -> rides.getState() == RideManager.RideState.CALLED_TAXI);
        return rides.getRideRequest();
    }

    /** A called ride that the driver took (the manager's status polling found the driver). */
    private RideRequest takenRide(String driverName) {
        RideRequest ride = calledRide(driverName);
        // Either state is accepted, since the status polling may already report the driver as
        // arrived by the time the wait checks.
        StubApi.waitFor(() -> rides.getState() == RideManager.RideState.WAITING_TAXI
                || rides.getState() == RideManager.RideState.TAXI_ARRIVED);
        return ride;
    }

    /** Opens the waiting screen and hands its map a fake one, as Play services would. */
    private WaitingTaxiActivity open(Intent intent) {
        WaitingTaxiActivity activity = Robolectric.buildActivity(WaitingTaxiActivity.class, intent).setup().get();
        // Idles first so the map fragment's view exists before the fake renderer is handed to it.
        shadowOf(Looper.getMainLooper()).idle();
        // Replaces the shared renderer, so later asserts on map read this screen's markers.
        map = new FakeMapRenderer();
        map.handTo((MapView) activity.getSupportFragmentManager().findFragmentById(R.id.map_container).getView());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent tripIntent(String rideId) {
        Driver driver = new Driver();
        driver.name = "Fabi";
        return new Intent(RuntimeEnvironment.getApplication(), InTripActivity.class)
                .putExtra(InTripActivity.EXTRA_DRIVER, driver)
                .putExtra(InTripActivity.EXTRA_SERVICE, "taxi")
                .putExtra(InTripActivity.EXTRA_RIDE_ID, rideId);
    }

    /** Opens the trip screen and hands its map a fake one. */
    private InTripActivity openTrip(Intent intent) {
        InTripActivity activity = Robolectric.buildActivity(InTripActivity.class, intent).setup().get();
        map = new FakeMapRenderer();
        map.handTo((MapView) activity.getSupportFragmentManager().findFragmentById(R.id.map_container).getView());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The ride service for the screen's binding intent, created and handed out as Android would. */
    private static RideService bindRideService(Intent screenIntent) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, RideService.class)
                .putExtra(RideService.EXTRA_RIDE_ID, screenIntent.getStringExtra(InTripActivity.EXTRA_RIDE_ID));
        // The service is only created here; the binder from onBind is registered for this intent
        // so the trip's bindService receives it.
        RideService service = Robolectric.buildService(RideService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, RideService.class),
                service.onBind(intent));
        return service;
    }

    /** Drags the slide to its end and lets go. */
    private static void slideToCancel(WaitingTaxiActivity activity) {
        SeekBar bar = activity.findViewById(R.id.slide_cancel).findViewById(R.id.slide);
        // Sets the bar to 100 and calls the stop-tracking callback directly, which is what
        // completes the slide; no touch events are sent.
        bar.setProgress(100);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private final List<Intent> started = new ArrayList<>();

    /** Whether an activity of the class was started (by any screen or the app); startedIntent: the first one started. */
    private boolean hasStarted(Class<?> activity) {
        Intent next;
        // New intents are inserted at this index. getNextStartedActivity hands out the most recent
        // start first, so inserting each at the same position reverses them: starts A then B come
        // out as B, A, and end up stored as A, B.
        int since = started.size();
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(since, next); // the host hands the latest first: kept in the order started
        }
        // Searches every intent gathered during this test, not only the new ones, so an activity
        // started before an earlier call is still found.
        for (Intent intent : started) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                startedIntent = intent;
                return true;
            }
        }
        return false;
    }

    private Intent nextStarted(Class<?> activity) {
        // Fails with the class name when no such activity was started, instead of returning a null
        // intent.
        assertTrue(activity.getSimpleName() + " started", hasStarted(activity));
        return startedIntent;
    }
}
