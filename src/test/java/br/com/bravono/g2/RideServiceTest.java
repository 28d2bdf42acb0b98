/*
 * Robolectric tests of RideService. The poll helper builds the service with a ride id extra,
 * creates and binds it, installs a listener that appends to loaded or errors, and starts polling.
 * Both lists are synchronized because the listener may be called off the test thread. Each test
 * waits until one list fills, then unbinds and destroys the service to end polling. A ride created
 * over POST /ride-request loads with its waiting status; an unknown id reports 404 and loads
 * nothing.
 */
package br.com.bravono.g2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import br.com.bravono.StubApi;
import br.com.bravono.models.Ride;
import br.com.bravono.services.RideService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** G2's ride service polls the bound ride at the older API and hands each answer to its listener. */
@RunWith(RobolectricTestRunner.class)
public class RideServiceTest {

    private final List<Ride> loaded = Collections.synchronizedList(new ArrayList<>());
    private final List<Integer> errors = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void theBoundRideIsLoadedWithItsStatus() {
        String token = StubApi.signIn();
        // The ride's id is read from the ride_request_id field of the server's answer.
        String id = StubApi.call("POST", "/ride-request", token, "geohash", "6gyf4bf8m", "address[street]", "Rua Augusta",
                "payment_method", "money").getAsJsonObject().get("ride_request_id").getAsString();

        ServiceController<RideService> service = poll(id);
        StubApi.waitFor(() -> !loaded.isEmpty());
        // Unbinding and destroying stops the polling before asserting, so no further answers are
        // added to the lists.
        service.unbind().destroy();

        assertEquals("WAITING_DRIVERS", loaded.get(0).status);
    }

    @Test
    public void aRideTheServerDoesNotKnowIsAnError() {
        StubApi.signIn();
        ServiceController<RideService> service = poll("no-such-ride");
        StubApi.waitFor(() -> !errors.isEmpty());
        service.unbind().destroy();

        assertEquals(404, (int) errors.get(0));
        // An error must be the only outcome; no ride may be loaded alongside it.
        assertEquals(0, loaded.size());
    }

    private ServiceController<RideService> poll(String rideId) {
        Intent intent = new Intent().putExtra(RideService.EXTRA_RIDE_ID, rideId);
        ServiceController<RideService> controller = Robolectric.buildService(RideService.class, intent).create().bind();
        RideService service = controller.get();
        service.setListener(new RideService.Listener() {
            @Override
            public void onRideLoaded(Ride ride) {
                loaded.add(ride);
            }

            @Override
            public void onError(int code) {
                errors.add(code);
            }
        });
        service.startPolling();
        return controller;
    }
}
