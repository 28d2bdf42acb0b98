/*
 * Checks which status codes RideManager passes to its listeners' onError, by calling
 * onRideStatusResponse directly with hand-built responses instead of going through the network.
 */
package br.com.bravono.managers;

import static org.junit.Assert.assertEquals;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoints.ride.RideStatusResponse;
import br.com.bravono.models.RideRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A ride check that failed in transport is asked again (code 0) and reaches no listener; a 404 reaches them as
 * itself; only a boarded ride's 404 is 1002, the ride boarded.
 */
@RunWith(RobolectricTestRunner.class)
public class RideStatusCodesTest {

    @Test
    public void onlyABoardedRidesAnswerIsReadAsBoarded() {
        // The manager comes from the application object, so the listener is added to the same
        // instance the app itself uses.
        RideManager manager = ((EasyApp) RuntimeEnvironment.getApplication()).rideManager;
        List<Integer> codes = new ArrayList<>();
        manager.addListener(new RideManager.RideListener() {
            @Override public void onStateChanged(RideRequest rideRequest, RideManager.RideState state) {}
            @Override public void onRequestChanged(RideRequest rideRequest) {}
            // Only onError is recorded. State and request changes are ignored.
            @Override public void onError(int statusCode, RideManager.RideState state) { codes.add(statusCode); }
        });

        RideStatusResponse offline = new RideStatusResponse();
        // A response carrying an IOException and no status code set.
        offline.setError(new IOException("no route to host"));
        RideStatusResponse unknown = new RideStatusResponse();
        unknown.setStatusCode(404);
        RideStatusResponse boarded = new RideStatusResponse();
        boarded.setStatusCode(404);
        boarded.boarded = true;
        // The responses are fed in a fixed order, and the expected list below follows that order.
        for (RideStatusResponse response : Arrays.asList(offline, unknown, boarded)) {
            manager.onRideStatusResponse(response);
        }
        // The transport failure adds nothing, so two codes arrive from three responses: 404 for
        // the plain not-found reply and 1002 for the boarded one.
        assertEquals(Arrays.asList(404, 1002), codes);
    }
}
