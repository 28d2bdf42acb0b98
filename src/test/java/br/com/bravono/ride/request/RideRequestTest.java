/*
 * Drives one ride end to end through the application's ride manager against a local test server. A
 * customer created on the server is saved locally, the pickup request is sent, the server's status
 * answers move the manager to waiting with the one stored driver, and cancelling marks the ride
 * cancelled on the server. The server is started once for the class. The test waits on manager
 * states in the order CALLED_TAXI, WAITING_TAXI, IDLE, and each step relies on the one before it
 * having reached the server.
 */
package br.com.bravono.ride.request;

import static br.com.bravono.ride.request.RideActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import br.com.bravono.EasyApp;
import br.com.bravono.StubApi;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.Address;
import br.com.bravono.models.Customer;
import br.com.bravono.models.RideRequest;
import br.com.bravono.repositories.customer.CustomerRepository;

import com.github.davidmoten.geo.GeoHash;
import com.google.gson.JsonParser;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.bravono.BravonoServer;

/**
 * A ride through the ride manager: requested with the pickup, taken by the nearest driver (whom the
 * status polls bring), then cancelled on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RideRequestTest {

    /**
     * The pickup coordinates: the driver's position and the request's geohash are both derived
     * from them, so changing them keeps the test consistent.
     */
    private static final double LAT = -23.5614;
    private static final double LNG = -46.6559;
    private static BravonoServer server;

    @BeforeClass
    public static void startServer() {
        // Started first because the customer and the driver below are stored in this server
        // instance.
        server = BravonoServer.start();
        StubApi.call("POST", "/customer", null, "name", "Rita", "email", "rita@mail.example", "phone", "5511987654300",
                "password", "secret1", "country", "BR");
        // The only driver stored, placed 0.002 degrees of latitude from the pickup (about 220 m)
        // and offering the same 'taxi' service the request asks for.
        server.rides.putDriver(JsonParser.parseString("{name: 'Ana', phone: '11999990000', photo: 'ana.png', rating: 4.8, lat: "
                + (LAT + 0.002) + ", lng: " + LNG + ", service: 'taxi', car: {model: 'Prius', color: 'White', plate: 'ABC1234'}}")
                .getAsJsonObject());
        server.rides.putCancelReasons(Collections.singletonList("Driver too far"));
    }

    @AfterClass
    public static void stopServer() {
        BravonoServer.stopRunning();
    }

    @Test
    public void aRequestedRideGetsTheNearestDriverAndIsCancelledOnTheServer() {
        Customer customer = new Customer();
        customer.email = "rita@mail.example";
        // The token comes from the customer the server created in startServer, so the manager's
        // calls are made as that customer.
        customer.token = server.customer(customer.email).get("token").getAsString();
        CustomerRepository.getInstance().saveCustomer(customer);

        RideRequest request = new RideRequest();
        request.address = new Address();
        request.address.street = "Av. Paulista";
        request.address.number = "1578";
        request.address.latitude = LAT;
        request.address.longitude = LNG;
        // Encoded from the same coordinates as the address, so the hash and the address point at
        // one place.
        request.geohash = GeoHash.encodeHash(LAT, LNG);
        request.service = "taxi";
        RideManager manager = ((EasyApp) RuntimeEnvironment.getApplication()).rideManager;

        manager.callTaxi(request, customer, "CONFIRM ADDRESS");
        waitFor(() -> manager.getState() == RideManager.RideState.CALLED_TAXI);
        // Read only after the CALLED_TAXI wait, so the id is the one the manager holds for the
        // sent request.
        String id = manager.getRideRequest().id;
        // The server keeps the request's form fields under bracketed keys such as address[street].
        assertEquals("Av. Paulista", server.rides.ride(id).getAsJsonObject("request").get("address[street]").getAsString());

        // the status polls (every 10 s) bring the driver who took the ride
        waitFor(() -> manager.getState() == RideManager.RideState.WAITING_TAXI);
        assertEquals("Ana", manager.getRideRequest().driver.name);
        assertEquals("Prius", manager.getRideRequest().driver.getCar().model);

        // After this call the state goes back to IDLE and the server's ride ends with status
        // CANCELED.
        manager.cancelRide(true);
        waitFor(() -> manager.getState() == RideManager.RideState.IDLE);
        assertEquals("CANCELED", server.rides.ride(id).get("status").getAsString());
    }
}
