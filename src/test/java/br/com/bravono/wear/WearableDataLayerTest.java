/*
 * Runs the watch screens and the phone's ride flow in one Robolectric process with
 * PlayServicesOnDevice applied. For the class's duration BravonoServer.BASE_URL_PROPERTY points at
 * this class's StubApi server, and the previous value is put back afterwards. Tests drive watch
 * activities, use waitFor for state that changes later, and read the watch notification through
 * shown, title, text and action, which all look up the same notification id. Ride changes on the
 * phone reach that notification only after runStartedServices runs the started
 * WearableIntentService intents by hand, so tests call it before waiting on a new title.
 */
package br.com.bravono.wear;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.wearable.view.WearableListView;
import android.view.View;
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
import br.com.bravono.db.FavoriteRecord;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.ui.TaxiArrivedActivity;
import br.com.bravono.view.MainActivity;
import br.com.bravono.view.WearableListActivity;

import com.github.davidmoten.geo.GeoHash;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.bravono.BravonoServer;

/**
 * The Wear app and the phone, both sides in one process, over the wearable data layer's stand-in:
 * the watch's screens show what the phone hands them, the watch's actions reach the phone, and the
 * phone's ride state comes back as the watch's notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesOnDevice.class)
public class WearableDataLayerTest {

    /** The API stand-in address the tests before these use (this class runs in a sandbox of its own, with its own stand-in). */
    private static String addressBefore;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so these are looked up again from that test's
     * application.
     */
    private final NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

    @BeforeClass
    public static void startServer() {
        // The previous value is kept, even when null, so giveTheAddressBack can either restore it
        // or clear the property.
        addressBefore = System.getProperty(BravonoServer.BASE_URL_PROPERTY);
        System.setProperty(BravonoServer.BASE_URL_PROPERTY, StubApi.server().baseUrl());
    }

    @AfterClass
    public static void giveTheAddressBack() {
        // An absent property is cleared rather than set, since System.setProperty rejects a null
        // value.
        if (addressBefore == null) {
            System.clearProperty(BravonoServer.BASE_URL_PROPERTY);
        } else {
            System.setProperty(BravonoServer.BASE_URL_PROPERTY, addressBefore);
        }
    }

    @Test
    public void aTaxiCalledFromTheWatchIsFollowedThere() throws Exception {
        AppEra.signIn("wanda@example.com", "Wanda");
        // The favourite's geohash 6gyf4bf8m is what the request sent to the server must contain
        // further down.
        FavoriteRecord.getNewFavorite("Home", "Rua Augusta", "100", "Blue gate", "6gyf4bf8m", "Consolacao", "Sao Paulo", "SP", "BR").save();

        // signed in and no ride: the watch goes on to the phone's addresses
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_STATE, MainActivity.EXTRA_STATE_LIST)).setup();
        // The main screen finishes once it has chosen where to go, so the test waits for that
        // before taking the activity it started.
        waitFor(main.get()::isFinishing);
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // Torn down before the list screen is built, so only one watch activity is live at a time.
        main.pause().stop().destroy();
        assertEquals(WearableListActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<WearableListActivity> list = Robolectric.buildActivity(WearableListActivity.class, next).setup();
        WearableListView addresses = list.get().findViewById(android.R.id.list);
        waitFor(() -> addresses.getVisibility() == View.VISIBLE && addresses.getChildCount() > 0);
        View home = addresses.getChildAt(0);
        // The row text joins street, number and the complement saved above: Rua Augusta 100, Blue
        // gate.
        assertEquals("Rua Augusta 100, Blue gate", ((TextView) home.findViewById(R.id.wearable_list_item_text)).getText().toString());

        // the chosen address is confirmed in the watch's notification; its request reaches the phone
        home.performClick();
        // The tap finishes the list with no wait, and what follows appears as a notification
        // instead of a screen.
        assertTrue(list.get().isFinishing());
        list.pause().stop().destroy();
        waitFor(() -> title() != null);
        assertEquals("Favourite", title());
        // Sends the PendingIntent of the first wearable action after checking its title; this is
        // what carries the request to the phone.
        action(0, "Request taxi").send();
        App phone = App.getInstance();
        waitFor(() -> phone.rideManager.getRideState() == RideState.CALLED_TAXI);
        // The server's received record must mention the favourite's geohash, which shows the
        // request went out with that address.
        assertTrue(StubApi.server().appEra.received().toString().contains("6gyf4bf8m"));

        // the phone's ride state reaches the watch's notification
        runStartedServices();
        waitFor(() -> "Taxi requested".equals(title()));
        // The big text gives the address as street, comma, number.
        assertEquals("Rua Augusta, 100", text());
    }

    @Test
    public void theArrivedTaxiIsShownOnTheWatchAndBoardedThere() throws Exception {
        Customer customer = AppEra.signIn("otto@example.com", "Otto");
        App phone = App.getInstance();
        // Built by hand with a geohash, a street and coordinates decoded from that same geohash,
        // so address and geohash agree.
        RideRequest ride = new RideRequest();
        ride.geohash = "6gyf4bf8m";
        ride.address = new Address();
        ride.address.street = "Rua Augusta";
        ride.address.latitude = GeoHash.decodeHash(ride.geohash).getLat();
        ride.address.longitude = GeoHash.decodeHash(ride.geohash).getLon();
        phone.rideManager.callTaxi(ride, customer);
        waitFor(() -> phone.rideManager.getRideState() == RideState.CALLED_TAXI);
        // a driver about 2 km north of the pick-up takes the ride
        JsonObject driver = JsonParser.parseString("{\"name\":\"Joao\",\"phone\":\"11988887777\",\"photo\":\"\",\"is_messaging_capable\":false,\"messaging\":[],"
                + "\"car\":{\"model\":\"Prius\",\"license_plate\":\"ABC1234\"}}").getAsJsonObject();
        // Only the latitude is shifted, by 0.018 degrees, and the hash uses 9 characters, the same
        // length as the pick-up geohash.
        driver.addProperty("geohash", GeoHash.encodeHash(ride.address.latitude + 0.018, ride.address.longitude, 9));
        StubApi.server().appEra.assignDriver(ride.id, driver);
        // Each server step is followed by a wait on the phone's state, so the next step runs only
        // once the phone has seen the previous one: CALLED_TAXI, then WAITING_TAXI, then
        // TAXI_ARRIVED.
        waitFor(() -> phone.rideManager.getRideState() == RideState.WAITING_TAXI);
        StubApi.server().appEra.arrive(ride.id);
        waitFor(() -> phone.rideManager.getRideState() == RideState.TAXI_ARRIVED);
        // Gives every media source an empty MediaInfo, so ShadowMediaPlayer can prepare whatever
        // the arrival screen plays instead of failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The arrival screen is the activity the phone started on the application, built here from
        // that intent.
        TaxiArrivedActivity arrived = Robolectric.buildActivity(TaxiArrivedActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // the phone's ride state reaches the watch: the taxi, its driver and the boarded question
        runStartedServices();
        waitFor(() -> "Your taxi has arrived".equals(title()));
        // The lines come from the driver JSON, in this order: name, license_plate, car model and
        // phone, joined with newlines.
        assertEquals("Driver: Joao\nPlate: ABC1234\nCar: Prius\nPhone: 11988887777", text());

        // boarded on the watch: the phone's arrival screen closes
        action(0, "On board").send();
        // Boarding is seen on the phone only after some delay, so the wait polls the arrival
        // screen until it is finishing.
        waitFor(arrived::isFinishing);
    }

    @Test
    public void aSignedOutPhoneHasTheWatchAskForSignInThere() throws Exception {
        // No sign-in in this test, so the watch has to ask for one through its notification.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_STATE, MainActivity.EXTRA_STATE_LIST)).setup();
        waitFor(main.get()::isFinishing);
        main.pause().stop().destroy();
        waitFor(() -> text() != null);
        assertEquals("Sign in on your phone to call a taxi", text());

        action(0, "Open on phone").send();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity that
        // follows still returns it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhoneSignedInRightAfterTheWatchAskedLeavesNoSignInNotice() {
        // Queues the sign-in notice and, before the looper runs, dismisses it and removes its
        // callbacks.
        br.com.bravono.util.Notification.sendLoginNotification();
        // the phone says it is signed in within the half second before the notice is posted
        br.com.bravono.util.Notification.dismissNotificationAndRemoveCallBacks(app);

        // Idling a full second covers the delay before the notice would be posted, so a callback
        // left behind would have shown it by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shown());
    }

    @Test
    public void startedBareTheWatchShowsItsSplash() {
        // Without the EXTRA_STATE extra the activity stays open and fills its pager instead of
        // moving on.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> main.get().findViewById(R.id.activity_pager) != null
                && ((ViewGroup) main.get().findViewById(R.id.activity_pager)).getChildCount() > 0);
        assertFalse(main.get().isFinishing());
        main.pause().stop().destroy();
    }

    /** Runs the services the phone started (its ride changes for the watch), as Android would. */
    private void runStartedServices() {
        Intent started;
        // Drains the application's queue of started services; each WearableIntentService intent
        // gets its own instance, created and given one start command, and other intents are
        // dropped.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            // Implicit intents have no component and are passed over by the null check.
            if (started.getComponent() != null && WearableIntentService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildIntentService(WearableIntentService.class, started).create().startCommand(0, 1);
            }
        }
    }

    /**
     * Null when no notification with the app's id is posted; title and text pass that null on.
     */
    private Notification shown() {
        return shadowOf(notifications).getNotification(br.com.bravono.util.Notification.NOTIFICATION_ID);
    }

    private String title() {
        Notification notification = shown();
        return notification == null ? null : notification.extras.getString(Notification.EXTRA_TITLE);
    }

    private String text() {
        Notification notification = shown();
        // String.valueOf turns a missing big text into the string "null" rather than throwing.
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
    }

    private PendingIntent action(int index, String title) {
        // WearableExtender reads the actions added for the wearable, not the notification's plain
        // actions; the title is asserted so a reordered list fails here instead of sending the
        // wrong action.
        NotificationCompat.Action action = new NotificationCompat.WearableExtender(shown()).getActions().get(index);
        assertEquals(title, action.getTitle().toString());
        return action.getActionIntent();
    }
}
