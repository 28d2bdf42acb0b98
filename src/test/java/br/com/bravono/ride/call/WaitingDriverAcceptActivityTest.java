/*
 * Checks that a ride asked of one chosen driver keeps the waiting screen open while the ride is
 * still searching, then hands over to the ride screen once that driver takes it. The test sets the
 * chosen driver on the shared RideManager and calls the taxi, then builds the waiting screen. It
 * advances the main looper's clock in one-second steps so the screen's polls and the stub server's
 * answers can run. After the stub stores two drivers, it reads the intent the finishing screen
 * started and opens the ride screen from it. One stub server serves the whole class and is stopped
 * after it.
 */
package br.com.bravono.ride.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.endpoints.driverconnect.responses.NearbyDriver;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.RideRequest;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.ride.request.RideActivity;
import br.com.bravono.ride.request.RideActivityTest;
import br.com.bravono.ride.request.RideState;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.bravono.BravonoServer;
import stubs.bravono.RideRoutes;

/**
 * A ride asked of the driver chosen in Driver Connect: the screen waits while the stand-in's ride
 * is searching, and once that driver accepts, the ride screen opens on the driver coming.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitingDriverAcceptActivityTest {

    /**
     * Set once before any test and read by the test to inspect the server's copy of the ride.
     */
    private static BravonoServer server;

    @BeforeClass
    public static void startServer() {
        server = StubApi.server();
    }

    @AfterClass
    public static void stopServer() {
        // Stopping is static, so it ends whichever stub server is running, not only this field's
        // instance.
        BravonoServer.stopRunning();
    }

    @Test
    public void waitsWhileSearchingAndOpensTheRideOnceTheChosenDriverAccepts() {
        // request() also signs in, so the customer read below exists.
        RideRequest request = RideActivityTest.request();
        StubApi.enterArea("{\"code\":\"sp\",\"name\":\"Sao Paulo\"}");
        // as Driver Connect and the confirmation screen leave it: the chosen driver, the ride called
        RideManager manager = EasyApp.getInstance().rideManager;
        // The waiting screen builds its car label from this driver, so model "Corolla" and color
        // "Black" are expected to show as "Corolla - Black".
        manager.nearbyDriver = new Gson().fromJson("{driver_id: 'driver2', name: 'Bia', photo: 'bia.png',"
                + " car: {brand: 'Toyota', model: 'Corolla', color: 'Black', plate: 'XYZ9876'}}", NearbyDriver.class);
        // Ties the request to the chosen driver's id, which matches the driver_id set just above.
        request.driverId = "driver2";
        manager.callTaxi(request, CustomerRepository.getInstance().getCustomer(), "CONFIRM ADDRESS");
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before they are read.
        WaitingDriverAcceptActivity waiting = Robolectric.buildActivity(WaitingDriverAcceptActivity.class).setup().get();
        assertEquals("Corolla - Black", ((TextView) waiting.findViewById(R.id.driver_car_label)).getText().toString());

        // searching: a status poll later it still waits
        RideActivityTest.waitFor(() -> manager.getState() == RideManager.RideState.CALLED_TAXI);
        // Twelve passes, each advancing the looper clock by 1 s and then sleeping 50 ms of real
        // time, give the screen at least 12 s of looper time to poll while background answers
        // arrive.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            sleep();
        }
        // The id only exists once the call has reached the CALLED_TAXI state waited for above.
        String id = manager.getRideRequest().id;
        assertEquals(RideRoutes.WAITING_DRIVERS, server.rides.ride(id).get("status").getAsString());
        // Still searching, so the waiting screen must not have begun to close.
        assertFalse(waiting.isFinishing());

        // the chosen driver (the second stored) accepts
        server.rides.putDriver(JsonParser.parseString("{name: 'Ana', phone: '1', photo: 'a.png', service: 'taxi', lat: -23.56, lng: -46.65, car: {model: 'Prius', plate: 'A'}}")
                .getAsJsonObject());
        // Only this second driver has the chosen driver's car and name, and the ride screen is
        // expected to show that name.
        server.rides.putDriver(JsonParser.parseString("{name: 'Bia', phone: '2', photo: 'bia.png', service: 'taxi', lat: -23.7, lng: -46.8, rating: 4.9,"
                + " car: {brand: 'Toyota', model: 'Corolla', color: 'Black', plate: 'XYZ9876'}}").getAsJsonObject());
        // Keeps pumping the looper for up to 30 s of real time until the screen closes itself
        // after the acceptance.
        RideActivityTest.waitFor(waiting::isFinishing);
        Intent next = shadowOf(waiting).getNextStartedActivity();
        assertEquals(RideActivity.class.getName(), next.getComponent().getClassName());
        // The ride screen is told to open on the driver-coming state rather than start its own
        // search.
        assertEquals(RideState.WAITING_DRIVER, next.getSerializableExtra(RideActivity.EXTRA_INITIAL_STATE_PARAM));

        // the ride screen opens on the driver coming
        RideActivity ride = RideActivityTest.open(next);
        assertEquals("Bia", ((TextView) ride.findViewById(R.id.tv_driver_name)).getText().toString());
    }

    /**
     * Gives background threads real time between looper steps, and restores the interrupt flag
     * instead of swallowing it.
     */
    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
