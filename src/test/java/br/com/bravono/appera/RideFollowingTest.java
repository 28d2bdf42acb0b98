/*
 * Drives a called ride on the older API through each screen that follows it, against the stub
 * server that StubApi starts once for the class. Helpers call a ride through the shared ride
 * manager, have the server assign it a driver, and wait on the manager's state before any screen
 * is built. The activities then read that state, draw on a FakeMapRenderer-backed map, and send
 * their acknowledgements and answers to the server, which the tests read back from its request
 * log. Each test signs in a different customer, and the one that changes AppEraRoutes' static flag
 * resets it before it ends.
 */
package br.com.bravono.appera;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.AppEra;
import br.com.bravono.R;
import br.com.bravono.RideManager.RideState;
import br.com.bravono.StubApi;
import br.com.bravono.data.Address;
import br.com.bravono.data.Chat;
import br.com.bravono.data.Customer;
import br.com.bravono.data.RideRequest;
import br.com.bravono.messaging.HandleMessagesActivity;
import br.com.bravono.messaging.HandleMessagesService;
import br.com.bravono.ride.call.CallTaxiActivity;
import br.com.bravono.ui.PartnerActivity;
import br.com.bravono.ui.RideFinished;
import br.com.bravono.ui.RideFinishedActivity;
import br.com.bravono.ui.SearchTaxiActivity;
import br.com.bravono.ui.SurveyActivity;
import br.com.bravono.ui.TaxiArrivedActivity;
import br.com.bravono.ui.WaitingTaxiActivity;
import br.com.bravono.wear.WearableIntentService;

import com.github.davidmoten.geo.GeoHash;
import com.github.davidmoten.geo.LatLong;
import com.cydaza.rider.presentation.customviews.map.FakeMapRenderer;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.bravono.AppEraRoutes;

/** The App-era ride after the call: a driver takes it, the waiting screen follows the taxi to its arrival, and the boarded question is answered. */
@RunWith(RobolectricTestRunner.class)
public class RideFollowingTest {

    /**
     * Nine-character geohash of the pick-up; its decoded centre is both the ride's address and the
     * point the driver is offset from.
     */
    private static final String PICK_UP = "6gyf4bf8m";

    @BeforeClass
    public static void startServer() {
        // Called before any test only to have the stub server in place; the returned server is not
        // needed here.
        StubApi.server();
    }

    /** A driver of the older API 0.018 degrees (about 2 km) north of the pick-up, with the driver's messages. */
    private static JsonObject driver() {
        // Decoded once so the driver's position can be derived from the same centre the ride uses.
        LatLong pickUp = GeoHash.decodeHash(PICK_UP);
        JsonObject driver = JsonParser.parseString("{\"name\":\"Joao\",\"phone\":\"11988887777\",\"photo\":\"\",\"is_messaging_capable\":true,"
                + "\"car\":{\"model\":\"Prius\",\"license_plate\":\"ABC1234\"},\"messaging\":[{\"id\":\"m1\",\"text\":\"I am outside\",\"type\":\"d2p\"},"
                + "{\"id\":\"m2\",\"text\":\"Coming down\",\"type\":\"p2d\"}]}").getAsJsonObject();
        // 0.018 degrees of latitude at about 111 km per degree gives about 2 km. Re-encoding at
        // precision 9 snaps the point to a cell a few metres wide, which the 0.001-degree
        // tolerance of the later marker check absorbs.
        driver.addProperty("geohash", GeoHash.encodeHash(pickUp.getLat() + 0.018, pickUp.getLon(), 9));
        return driver;
    }

    /** The customer's ride, called through the ride manager on the stand-in. */
    private static RideRequest calledRide(String email) {
        // Signing in gives the customer whose account places the call; the ride itself is built by
        // hand below.
        Customer customer = AppEra.signIn(email, "Rita");
        App app = App.getInstance();
        RideRequest ride = new RideRequest();
        ride.geohash = PICK_UP;
        ride.address = new Address();
        ride.address.street = "Rua Augusta";
        // The coordinates are the geohash's own decoded centre, so the address and the geohash
        // agree.
        ride.address.latitude = GeoHash.decodeHash(PICK_UP).getLat();
        ride.address.longitude = GeoHash.decodeHash(PICK_UP).getLon();
        app.rideManager.callTaxi(ride, customer);
        // The call completes asynchronously, so this polls until the manager reports CALLED_TAXI.
        // Callers then read ride.id, which they rely on the call having filled in by that point.
        waitFor(() -> app.rideManager.getRideState() == RideState.CALLED_TAXI);
        return ride;
    }

    /** The customer's ride, called and taken by the driver on the stand-in, followed until the taxi is awaited. */
    private static RideRequest takenRide(String email) {
        RideRequest ride = calledRide(email);
        // The driver is assigned on the server side only; the ride manager has to notice it by
        // itself, which the wait below confirms.
        StubApi.server().appEra.assignDriver(ride.id, driver());
        // Screens are built only after WAITING_TAXI, since they read the driver from the ride
        // manager when created.
        waitFor(() -> App.getInstance().rideManager.getRideState() == RideState.WAITING_TAXI);
        return ride;
    }

    /**
     * Returns, in log order, the server's logged requests that begin with the given prefix, such
     * as "POST /rides/ack/"; the list is empty if none match.
     */
    private static List<String> received(String start) {
        List<String> found = new ArrayList<>();
        for (String request : StubApi.server().appEra.received()) {
            if (request.startsWith(start)) {
                found.add(request);
            }
        }
        return found;
    }

    @Test
    public void theWaitingScreenFollowsTheTaxiUntilItArrives() throws InterruptedException {
        RideRequest ride = takenRide("rita@example.com");
        WaitingTaxiActivity activity = Robolectric.buildActivity(WaitingTaxiActivity.class).setup().get();
        FakeMapRenderer map = new FakeMapRenderer();
        // The map view is handed to the fake renderer, which records the markers the activity
        // places so positions can be asserted.
        map.handTo((MapView) activity.getSupportFragmentManager().findFragmentById(R.id.fg_map).getView());

        assertEquals("Joao", ((TextView) activity.findViewById(R.id.userName)).getText().toString());
        assertEquals("ABC1234", ((TextView) activity.findViewById(R.id.txtPlate)).getText().toString());
        TextView eta = activity.findViewById(R.id.labelEstimatedTime);
        // 2 km at the stand-in's 25 km/h: 288 s, 4 min
        waitFor(() -> eta.getText().toString().equals(activity.getResources().getQuantityString(R.plurals.waiting_taxi_eta_formatted, 4, 4)));
        // Assumes the taxi's marker is the last one placed, after the pick-up's.
        LatLng taxi = map.markers.get(map.markers.size() - 1).getPosition();
        // Expects the taxi 0.018 degrees north of the pick-up, within 0.001 degrees.
        assertEquals(GeoHash.decodeHash(PICK_UP).getLat() + 0.018, taxi.latitude, 0.001);

        // Arrival is triggered on the server; the waiting screen learns of it by itself.
        StubApi.server().appEra.arrive(ride.id);
        // Finishing is the sign that the screen reacted to the arrival; the started activity is
        // checked next.
        waitFor(activity::isFinishing);
        Application application = RuntimeEnvironment.getApplication();
        assertEquals(TaxiArrivedActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
        // the arrival's acknowledgement goes out beside the screen's change
        waitFor(() -> received("POST /rides/ack/").containsAll(List.of("POST /rides/ack/taxi-info {ride_request_id=" + ride.id + "}",
                "POST /rides/ack/arrived {ride_request_id=" + ride.id + "}")));
        // each change of the ride is handed to the watch's service, which finds no watch here
        Intent status = shadowOf(application).getNextStartedService();
        // Skips the other services started along the way. If no matching intent is queued,
        // getNextStartedService returns null and the test fails on the dereference.
        while (!WearableIntentService.class.getName().equals(status.getComponent().getClassName())) {
            status = shadowOf(application).getNextStartedService();
        }
        assertEquals("br.com.bravono.action.APPLICATION_STATUS", status.getAction());
        // an intent service works off the main thread, where it may wait for the watch
        IntentServiceController<WearableIntentService> service = Robolectric.buildIntentService(WearableIntentService.class, status).create();
        // handleIntent runs on its own thread so that a blocking wait inside it cannot hold the
        // test thread.
        Thread worker = new Thread(service::handleIntent);
        worker.start();
        worker.join(10000);
        // The service must have returned within the 10-second join; otherwise the thread is still
        // alive and the assertion fails.
        assertTrue(!worker.isAlive());
    }

    @Test
    public void withTheChatRunningTheWaitingScreenTakesTheTaxisPositionsFromTheRidesChannel() {
        // Only the taken ride is needed; its id is not.
        takenRide("yuri@example.com");
        // Android runs the chat service the ride manager started for the ride: the manager then hands the screen no polled position
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The chat service intent started by the ride manager is the one with flags 0, which tells
        // it apart from other HandleMessagesService intents, for example the one with flags 1 sent
        // for a reply.
        while (!HandleMessagesService.class.getName().equals(chat.getComponent().getClassName()) || chat.getFlags() != 0) {
            chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Creating the service and delivering that start command, with flags 0 and start id 1, is
        // what makes the service run for this ride.
        ServiceController<HandleMessagesService> service = Robolectric.buildService(HandleMessagesService.class, chat).create().startCommand(0, 1);
        WaitingTaxiActivity activity = Robolectric.buildActivity(WaitingTaxiActivity.class).setup().get();
        FakeMapRenderer map = new FakeMapRenderer();
        map.handTo((MapView) activity.getSupportFragmentManager().findFragmentById(R.id.fg_map).getView());
        double pickUp = GeoHash.decodeHash(PICK_UP).getLat();
        // A static switch on the routes, seen by every request, so it must be turned off again in
        // the finally block or later tests would see a moving driver.
        AppEraRoutes.movesOnOverTime = true; // the driver comes in over the clock, publishing where he is
        try {
            // the pins on the map now: the pick-up's and the taxi's, come in from 2 km north
            waitFor(() -> {
                List<Double> pins = new ArrayList<>();
                // Counts only markers that were placed and not later removed, reading each one's
                // recorded LatLng.
                for (FakeMapRenderer.RecordingDelegate placed : map.placed) {
                    if (placed.options instanceof MarkerOptions && !map.removed.contains(placed.options)) {
                        pins.add(((LatLng) placed.values.get(LatLng.class)).latitude);
                    }
                }
                // Passes once exactly two pins remain and the northernmost lies below pickUp +
                // 0.017. The taxi started at pickUp + 0.018, so it must have come at least 0.001
                // degrees (about 110 m) south, which only new positions can explain.
                return pins.size() == 2 && Math.max(pins.get(0), pins.get(1)) < pickUp + 0.017;
            });
        } finally {
            AppEraRoutes.movesOnOverTime = false;
            // Destroying the service stops it from running into later tests.
            service.destroy();
        }
    }

    @Test
    public void theArrivedTaxiIsBoardedAndTheSurveyOpens() {
        RideRequest ride = takenRide("tito@example.com");
        StubApi.server().appEra.arrive(ride.id);
        // The arrival is awaited on the manager's state rather than on a screen, as no screen is
        // open in this test.
        waitFor(() -> App.getInstance().rideManager.getRideState() == RideState.TAXI_ARRIVED);
        // The arrived screen is built from the very intent the app started, so it gets the same
        // extras.
        Intent arrived = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // the arrival sound: the host has no media, so the player is told the sound is there
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        TaxiArrivedActivity activity = Robolectric.buildActivity(TaxiArrivedActivity.class, arrived).setup().get();

        assertEquals("Prius", ((TextView) activity.findViewById(R.id.txtCar)).getText().toString());
        // Answering that the taxi was boarded closes the screen, opens the survey, and sends
        // boarded=true.
        activity.findViewById(R.id.btBoarded).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(SurveyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> received("POST /rides/boarded").contains("POST /rides/boarded {ride_request_id=" + ride.id + ", boarded=true}"));
        // Once boarded is sent, the ride manager goes back to IDLE.
        assertEquals(RideState.IDLE, App.getInstance().rideManager.getRideState());
    }

    @Test
    public void theBoardedQuestionSendsYesAndOpensTheSurvey() {
        RideRequest ride = takenRide("ugo@example.com");
        RideFinished activity = Robolectric.buildActivity(RideFinished.class).setup().get();

        activity.findViewById(R.id.btYES).performClick();

        waitFor(activity::isFinishing);
        assertEquals(SurveyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Checked without waiting, so the request must already be logged by the time the screen
        // finishes.
        assertTrue(received("POST /rides/boarded").contains("POST /rides/boarded {ride_request_id=" + ride.id + ", boarded=true}"));
    }

    @Test
    public void theBoardedQuestionSendsNoAndGoesBackToTheCall() {
        RideRequest ride = takenRide("vera@example.com");
        RideFinishedActivity activity = Robolectric.buildActivity(RideFinishedActivity.class).setup().get();

        activity.findViewById(R.id.btNO).performClick();

        waitFor(activity::isFinishing);
        assertEquals(CallTaxiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(received("POST /rides/boarded").contains("POST /rides/boarded {ride_request_id=" + ride.id + ", boarded=false}"));
        // Answering no also returns the ride manager to IDLE, and the next screen is the call
        // screen rather than the survey.
        assertEquals(RideState.IDLE, App.getInstance().rideManager.getRideState());
    }

    @Test
    public void theDriversMessageShowsAndAReplyGoesToTheChat() {
        takenRide("wado@example.com");
        Chat chat = new Chat();
        // "m1" is the id of the driver's own message ("d2p") in driver(), so the screen shows its
        // text.
        chat.idMessage = "m1";
        Intent received = new Intent(RuntimeEnvironment.getApplication(), HandleMessagesActivity.class)
                .putExtra("type", HandleMessagesActivity.SHOW_MESSAGES_RECEIVED).putExtra("chat", chat);
        HandleMessagesActivity activity = Robolectric.buildActivity(HandleMessagesActivity.class, received).setup().get();

        assertEquals("I am outside", ((TextView) activity.findViewById(R.id.txtMessageDriver)).getText().toString());
        activity.findViewById(R.id.msgReceivedYes).performClick();
        LinearLayout replies = activity.findViewById(R.id.dialogMessagesList);
        // Only the one passenger-side ("p2d") message, m2, is offered as a reply.
        assertEquals(1, replies.getChildCount());
        View reply = replies.getChildAt(0);
        assertEquals("Coming down", ((TextView) reply.findViewById(R.id.txtItemDialogMessageScreen)).getText().toString());
        reply.performClick();

        assertTrue(activity.isFinishing());
        Intent sent = shadowOf(activity).getNextStartedService();
        // The reply is the HandleMessagesService intent with flags 1, not the service started
        // earlier for the ride.
        while (!HandleMessagesService.class.getName().equals(sent.getComponent().getClassName()) || sent.getFlags() != 1) {
            sent = shadowOf(activity).getNextStartedService();
        }
        Chat reported = (Chat) sent.getSerializableExtra(HandleMessagesService.CHAT_KEY);
        assertEquals("m2", reported.idMessage);
        // The reply is reported as PENDING, not yet confirmed.
        assertEquals("PENDING", reported.status);
    }

    @Test
    public void theCallDialsThePhoneItsCallerHands() {
        // No ride is needed here: the number comes only from the "extra_fone" extra, and the dial
        // intent's data becomes "tel:" followed by it.
        Intent call = new Intent(RuntimeEnvironment.getApplication(), HandleMessagesActivity.class).putExtra("extra_fone", "5511999990000");
        HandleMessagesActivity activity = Robolectric.buildActivity(HandleMessagesActivity.class, call).setup().get();

        activity.findViewById(R.id.item_dialog_ligar_taxista).performClick();

        assertEquals("tel:5511999990000", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPartnersRideOpensThePartnerScreenFromTheSearch() {
        RideRequest ride = calledRide("xica@example.com");
        ActivityController<SearchTaxiActivity> search = Robolectric.buildActivity(SearchTaxiActivity.class).setup();
        // A partner's answer carries no driver position or name, only the partner's details; the
        // searching screen reacts by finishing and opening the partner screen.
        StubApi.server().appEra.assignDriver(ride.id, JsonParser.parseString("{\"partner_name\":\"Rapido Taxi\",\"partner_logo\":\"\","
                + "\"partner_ride_id\":\"p7\",\"is_messaging_capable\":false,\"pin\":\"4321\",\"car\":{\"model\":\"Corolla\",\"registration\":\"XYZ9876\"}}")
                .getAsJsonObject());

        waitFor(search.get()::isFinishing);
        Intent opened = shadowOf(search.get()).getNextStartedActivity();
        search.destroy(); // its radar stops turning once off screen
        assertEquals(PartnerActivity.class.getName(), opened.getComponent().getClassName());
        PartnerActivity activity = Robolectric.buildActivity(PartnerActivity.class, opened).setup().get();

        assertEquals("Rapido Taxi", ((TextView) activity.findViewById(R.id.txtPartnerName)).getText().toString());
        assertEquals("Corolla", ((TextView) activity.findViewById(R.id.txtCar)).getText().toString());
        assertEquals("4321", ((TextView) activity.findViewById(R.id.txtPin)).getText().toString());
        // The partner-info acknowledgement is checked without waiting, so it must be logged before
        // the search screen finishes.
        assertTrue(received("POST /rides/ack/").contains("POST /rides/ack/partner-info {ride_request_id=" + ride.id + "}"));
    }

    /** The ride saved for the next start keeps its payment, and once cleared it goes back to cash. */
    @Test
    public void theSavedRideKeepsItsPaymentUntilCleared() {
        // Runs on the application's preferences and needs no server.
        App app = App.getInstance();
        RideRequest ride = new RideRequest();
        ride.id = "saved1";
        ride.payType = RideRequest.PayType.ETPAY;
        ride.save(app);
        assertEquals(RideRequest.PayType.ETPAY, RideRequest.getFromPreferences(app).payType);

        RideRequest.clear(app);
        // After clear, reading from preferences yields CASH instead of the ETPAY saved above.
        assertEquals(RideRequest.PayType.CASH, RideRequest.getFromPreferences(app).payType);
    }
}
