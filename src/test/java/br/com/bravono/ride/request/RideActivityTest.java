package br.com.bravono.ride.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.endpoint.ApiRequest;
import br.com.bravono.endpoints.ride.RideEndpoint;
import br.com.bravono.host.LocalServices;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.managers.RideManager;
import br.com.bravono.messaging.MessageActivity;
import br.com.bravono.models.Address;
import br.com.bravono.models.RideInfo;
import br.com.bravono.models.RideRequest;
import br.com.bravono.ride.confirmation.ConfirmAddressActivity;
import br.com.bravono.ride.request.dialog.AlertMessageDialog;
import br.com.bravono.ride.request.dialog.ReOfferRideAlertDialog;
import br.com.bravono.ride.request.presenter.RideRequestPresenter;
import br.com.bravono.ride.request.service.RidePoolingService;

import com.github.davidmoten.geo.GeoHash;
import com.cydaza.rider.presentation.customviews.map.FakeMapRenderer;
import com.google.android.gms.maps.MapView;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.bravono.BravonoServer;
import stubs.bravono.RideRoutes;

/**
 * The ride screen as the confirmation screen opens it: it requests the ride and follows it as the
 * stand-in moves it on (searching, driver coming, in trip, finished).
 */
@RunWith(RobolectricTestRunner.class)
public class RideActivityTest {

    static final double LAT = -23.5614;
    static final double LNG = -46.6559;
    private static BravonoServer server;
    /** The polling services the opened screens bound (their timers run on threads of their own). */
    private static final List<Service> bound = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        BravonoServer.stopRunning(); // a fresh stand-in: no driver another class stored takes the rides
        server = StubApi.server();
    }

    /**
     * Unbinds the screens' polling services, as Android does once their screens are gone, so none polls the next test's
     * ride; then lets the app's requests still out be answered and runs their results here, so that no late answer
     * reaches the next test's screens.
     */
    @After
    public void unbindServices() throws Exception {
        for (Service service : bound) {
            service.onUnbind(new Intent(RuntimeEnvironment.getApplication(), RidePoolingService.class));
        }
        bound.clear();
        Field executor = ApiRequest.class.getDeclaredField("executor");
        executor.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) executor.get(null);
        long end = System.currentTimeMillis() + 30000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            do {
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(50);
            } while (requests.getActiveCount() > 0);
        } while (!shadowOf(Looper.getMainLooper()).isIdle());
    }

    @AfterClass
    public static void stopServer() {
        BravonoServer.stopRunning();
        AreaManager.getInstance().setArea(null); // the next screens look their area up again
    }

    @Test
    public void theScreenFollowsTheRideFromSearchingToTheEndOfTheTrip() {
        RideActivity activity = open(confirmed(request()));
        RideManager manager = EasyApp.getInstance().rideManager;
        View messages = activity.findViewById(R.id.rl_message_container);
        TextView driverName = activity.findViewById(R.id.tv_driver_name);

        // searching: the ride is on the stand-in and nobody has taken it
        waitFor(() -> manager.getState() == RideManager.RideState.CALLED_TAXI);
        String id = manager.getRideRequest().id;
        assertEquals(RideRoutes.WAITING_DRIVERS, server.rides.ride(id).get("status").getAsString());
        assertEquals(View.VISIBLE, messages.getVisibility());

        // a driver takes it: the screen shows who is coming, the car's plate, and the button to the chat
        server.rides.putDriver(JsonParser.parseString("{name: 'Ana', phone: '11999990000', photo: 'ana.png', rating: 4.8, service: 'taxi', lat: " + (LAT + 0.002)
                + ", lng: " + LNG + ", car: {model: 'Prius', color: 'White', license_plate: 'ABC-1234'}}").getAsJsonObject());
        waitFor(() -> "Ana".equals(driverName.getText().toString()));
        assertEquals(View.GONE, messages.getVisibility());
        assertFalse(activity.findViewById(R.id.tv_status_message).isShown());
        TextView plate = activity.findViewById(R.id.tv_vehicle_plate);
        assertEquals("ABC-1234", plate.getText().toString());
        assertTrue(plate.isShown());
        View messageButton = activity.findViewById(R.id.im_driver_phone_button);
        assertTrue(messageButton.isShown());
        messageButton.performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the customer boards (the device at the pick-up): the trip to the destination, the route's distance in the
        // estimate, no re-offer dialog and no hold-to-cancel
        Location fix = new Location("fused");
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        Robolectric.setupService(LocationTrackingService.class).onLocationChanged(fix);
        server.rides.moveOn(id);
        TextView destination = activity.findViewById(R.id.tv_ride_destination_address);
        TextView length = activity.findViewById(R.id.tv_ride_route_length);
        waitFor(() -> destination.getText().toString().startsWith("Rua Augusta") && length.getText().toString().endsWith(" km"));
        assertFalse(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ReOfferRideAlertDialog));
        assertFalse(activity.findViewById(R.id.hold_to_cancel).isShown());

        // the trip ends: no card's pre-auth error for a ride paid in money; a card refused (402) has it, whose OK ends
        // the ride here and goes to the payment of a new request
        server.rides.moveOn(id);
        RideRequestPresenter presenter = new RideRequestPresenter(activity, new RidePresenter());
        presenter.showTripFinished();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownDialog(activity));
        presenter.showRideEnded();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) shownDialog(activity).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmAddressActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("br.com.bravono.extra.OPEN_PAYMENT_AND_PROMOTIONS", false));
        assertEquals(RideManager.RideState.IDLE, manager.getState());

        // another ride: once its taxi has arrived the app reads only the taxi's position, so under the start
        // command the ride goes on over the clock to its end
        open(confirmed(request()));
        waitFor(() -> manager.getRideRequest().id != null && !manager.getRideRequest().id.equals(id)
                && server.rides.ride(manager.getRideRequest().id).get("step").getAsInt() == 1);
        String arrived = manager.getRideRequest().id;
        RideRoutes.stepMillis = 1;
        RideRoutes.movesOnOverTime = true;
        try {
            waitFor(() -> RideRoutes.FINISHED.equals(server.rides.ride(arrived).get("status").getAsString()));
        } finally {
            RideRoutes.movesOnOverTime = false;
            RideRoutes.stepMillis = 10000;
        }
    }

    /**
     * The ride check's errors reach the dialogs their tracking names: 406 (out of area), 404 while calling (invalid
     * address), 1003 (the connection, as the older status screen shows it).
     */
    @Test
    public void theRideChecksErrorsOpenTheirDialogs() {
        RideActivity activity = open(confirmed(request()));
        RideRequestPresenter presenter = new RideRequestPresenter(activity, new RidePresenter());
        presenter.showTripInProgress();
        presenter.showTripCancelled();
        presenter.showWaitingDriver();
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> messages = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlertMessageDialog) {
                messages.add(fragment.getArguments().getInt(AlertMessageDialog.ARG_MESSAGE_ID));
            }
        }
        assertEquals(List.of(R.string.search_taxi_error_out_area, R.string.search_taxi_error_address,
                R.string.search_taxi_error_connection), messages);
    }

    /** In the trip of a ride with a voucher, the estimate is its service's fare less the voucher's discount. */
    @Test
    public void aRideWithAVoucherEstimatesItsFareLessTheDiscount() {
        server.rides.putServices(List.of(JsonParser.parseString("{param: 'taxi', description: 'Taxi', base_fare: 10, per_km: 0}").getAsJsonObject()));
        server.promotions.putVoucher("EASY10", JsonParser.parseString("{message: '10% off this ride', discount: '10% off',"
                + " promotion_id: 'easy10', charge: {value: 0.1, type: 'percent'}}").getAsJsonObject());
        RideRequest request = request();
        request.surgeMultiplier = 1;
        request.promotionId = "easy10";
        RideActivity activity = open(confirmed(request));
        waitFor(() -> EasyApp.getInstance().rideManager.getState() == RideManager.RideState.CALLED_TAXI);
        server.rides.putDriver(JsonParser.parseString("{name: 'Ana', phone: '11999990000', photo: 'ana.png', rating: 4.8, service: 'taxi', lat: "
                + (LAT + 0.002) + ", lng: " + LNG + ", car: {model: 'Prius', license_plate: 'ABC-1234'}}").getAsJsonObject());
        TextView driverName = activity.findViewById(R.id.tv_driver_name);
        waitFor(() -> "Ana".equals(driverName.getText().toString()));

        // the customer boards: the trip's estimate, R$ 10 less 10%
        StubApi.enterArea("{code: 'SAO', csymbol: 'R$'}");
        Location fix = new Location("fused");
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        Robolectric.setupService(LocationTrackingService.class).onLocationChanged(fix);
        server.rides.moveOn(EasyApp.getInstance().rideManager.getRideRequest().id);
        TextView fare = activity.findViewById(R.id.tv_ride_fare_estimate);
        waitFor(() -> !fare.getText().toString().isEmpty());
        assertEquals("R$ 9", fare.getText().toString());
    }

    /** Once its driver has arrived, a ride that nobody shares is still read as no carpool. */
    @Test
    public void aRideWhoseDriverHasArrivedIsNotReadAsACarpool() {
        open(confirmed(request()));
        RideManager manager = EasyApp.getInstance().rideManager;
        waitFor(() -> manager.getState() == RideManager.RideState.CALLED_TAXI);
        String id = manager.getRideRequest().id;
        server.rides.putDriver(JsonParser.parseString("{name: 'Ana', phone: '11999990000', photo: 'ana.png', rating: 4.8, service: 'taxi', lat: "
                + LAT + ", lng: " + LNG + ", car: {model: 'Prius', license_plate: 'ABC-1234'}}").getAsJsonObject());
        server.rides.moveOn(id);
        server.rides.moveOn(id);
        assertEquals(1, server.rides.ride(id).get("step").getAsInt()); // arrived
        RideInfo[] read = new RideInfo[1];
        new RideEndpoint().getRideInfo(id, response -> read[0] = response.rideInfo);
        waitFor(() -> read[0] != null);
        assertFalse(read[0].carpool);
    }

    /** A ride request as the confirmation screen makes it: pickup, destination, service. */
    public static RideRequest request() {
        StubApi.signIn();
        RideRequest request = new RideRequest();
        request.address = new Address();
        request.address.street = "Av. Paulista";
        request.address.number = "1578";
        request.address.latitude = LAT;
        request.address.longitude = LNG;
        request.geohash = GeoHash.encodeHash(LAT, LNG);
        request.service = "taxi";
        request.destination = new Address();
        request.destination.street = "Rua Augusta";
        request.destination.number = "100";
        request.destination.formattedAddress = "Rua Augusta, 100";
        request.destination.latitude = LAT + 0.01;
        request.destination.longitude = LNG + 0.01;
        return request;
    }

    /** The ride screen's intent as the confirmation screen makes it (it sets the request on the manager too). */
    public static Intent confirmed(RideRequest request) {
        EasyApp.getInstance().rideManager.setRideRequest(request);
        return new Intent(RuntimeEnvironment.getApplication(), RideActivity.class)
                .putExtra(RideActivity.EXTRA_RIDE_REQUEST, request)
                .putExtra(RideActivity.EXTRA_RIDE_REQUEST_ORIGIN, "CONFIRM ADDRESS");
    }

    /** Opens the ride screen with the intent and hands its map a fake one. */
    public static RideActivity open(Intent intent) {
        bound.addAll(LocalServices.bind(RuntimeEnvironment.getApplication(), RidePoolingService.class));
        RideActivity activity = Robolectric.buildActivity(RideActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        new FakeMapRenderer().handTo((MapView) activity.getSupportFragmentManager().findFragmentById(R.id.map_container).getView());
        return activity;
    }

    private static AlertMessageDialog shownDialog(RideActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlertMessageDialog) {
                return (AlertMessageDialog) fragment;
            }
        }
        return null;
    }

    /** Runs the main looper, 1 s of its clock at a time, while the stand-in and the polls answer. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
