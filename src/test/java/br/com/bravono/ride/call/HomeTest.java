/*
 * Fills a stub server with one area, two services, two drivers and one place, then feeds a GPS
 * location both as the last known location and straight to the tracking service, before the home
 * activity is built. The test waits for the area to load, hands the activity a fake map and posts
 * the location on the event bus. Once a car marker and the pickup line appear, it checks the
 * service cards, the single marker drawn and that tapping a card while signed out starts sign-in.
 * waitFor here drains the main looper in 20 ms steps for up to 10 s.
 */
package br.com.bravono.ride.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.host.LocalServices;
import br.com.bravono.location.LocationEvent;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.ride.call.fragment.ServiceFilterViewPagerFragment;
import br.com.bravono.ui.widgets.SearchAddressLayout;

import com.cydaza.rider.presentation.customviews.map.FakeMapRenderer;
import com.github.davidmoten.geo.GeoHash;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.bravono.BravonoServer;

/**
 * The home screen on a fix: the area's services as cards, the cars near the pickup on the map and
 * the place there as the pickup; a card tapped goes on with its service.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static final double LAT = -23.5614;
    private static final double LNG = -46.6559;

    @BeforeClass
    public static void startServer() {
        BravonoServer server = BravonoServer.start();
        // The area's only geohash is the 4-character prefix of the pin's own hash, so the pin's
        // location falls inside the area.
        server.putArea(json("{code: 'SAO', name: 'Sao Paulo', easy_locus_key: 'locus', csymbol: 'R$', geohashes: ['"
                + GeoHash.encodeHash(LAT, LNG).substring(0, 4) + "']}"));
        // Two services in this order; the cards are expected in the same order, Taxi then Black.
        server.rides.putServices(Arrays.asList(
                json("{param: 'taxi', description: 'Taxi', base_fare: 5, per_km: 2, payment_methods: [{method: 'money', translation: 'Cash'}]}"),
                json("{param: 'black', description: 'Black', base_fare: 9, per_km: 3}")));
        // 0.002 degrees north is about 222 m from the pin, and its bearing of 90 is what the
        // marker's rotation must match.
        server.rides.putDriver(json("{name: 'Ana', phone: '11999990000', lat: " + (LAT + 0.002) + ", lng: " + LNG
                + ", bearing: 90, service: 'taxi', car: {model: 'Prius', license_plate: 'ABC1234'}}"));
        // 0.5 degrees north is about 55 km away, so this driver must not be drawn.
        server.rides.putDriver(json("{name: 'Bia', phone: '11999990001', lat: " + (LAT + 0.5) + ", lng: " + LNG
                + ", bearing: 0, service: 'taxi', car: {model: 'Corolla', license_plate: 'XYZ9876'}}"));
        // 0.0003 degrees north is about 33 m from the pin; this is the place the pickup line is
        // expected to name.
        server.rides.putPlace(json("{Name: 'Museu de Arte', Type: 'Place', Link: 'masp', Address: {Street: 'Av. Paulista',"
                + " Number: '1578', City: 'Sao Paulo'}, Location: {Latitude: " + (LAT + 0.0003) + ", Longitude: " + LNG + "}}"));
    }

    @AfterClass
    public static void stopServer() {
        BravonoServer.stopRunning();
    }

    @Test
    public void aFixShowsTheServicesTheCarsNearbyAndThePickupPlace() {
        Context app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted so the app is allowed to read location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        // Set as the last known GPS location, so code that asks the location manager at startup
        // finds it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        ((LocationTrackingService) LocalServices.bind(RuntimeEnvironment.getApplication(), LocationTrackingService.class)
                .get(0)).onLocationChanged(fix);
        CallTaxiActivity activity = Robolectric.buildActivity(CallTaxiActivity.class).setup().get();
        // the last known fix loads the area it lies in
        waitFor(() -> AreaManager.getInstance().getArea() != null);
        FakeMapRenderer map = new FakeMapRenderer();
        // The fake map is attached by hand; the markers it is asked to add are collected in
        // map.markers for the checks below.
        activity.onMapReady(map.map);
        // Posted only after the map is attached.
        EventBus.getDefault().post(new LocationEvent(fix));

        SearchAddressLayout search = (SearchAddressLayout) activity.findViewById(R.id.search);
        // Both conditions are awaited in one loop, since both depend on answers that arrive from
        // the server on other threads.
        waitFor(() -> !map.markers.isEmpty() && "Museu de Arte".equals(search.getPickupAddressLine1()));
        // no destination yet: its row asks for one
        assertEquals("Add a destination", ((TextView) search.findViewById(R.id.tv_search_destination_address_line_1)).getText().toString());

        ServiceFilterViewPagerFragment cards = (ServiceFilterViewPagerFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.service_view_pager_fragment);
        assertEquals(2, cards.getServiceFilters().size());
        assertEquals("Taxi", cards.getServiceFilters().get(0).description);
        assertEquals("Black", cards.getServiceFilters().get(1).description);
        // only the car within the visible radius is drawn, where the server said it is
        assertEquals(1, map.markers.size());
        MarkerOptions car = map.markers.get(0);
        assertEquals(LAT + 0.002, car.getPosition().latitude, 1e-6);
        // The rotation is the driver's bearing, carried over exactly.
        assertEquals(90f, car.getRotation(), 0f);

        // a tapped card goes on with its service (signed out: to the sign-in first)
        activity.onServiceFilterSelected(cards.getServiceFilters().get(0));
        // Idle so the start posted by the selection is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Lenient parsing accepts the unquoted keys and single-quoted strings used above.
     */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s from the call, so the wait fails with "timed out" if the condition
        // never holds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Checked before each idle, so a condition that never holds ends in a failure instead
            // of an endless loop.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The 20 ms sleep gives the server threads time to answer between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than swallowing it; the loop still runs until
                // the condition holds or the deadline passes.
                Thread.currentThread().interrupt();
            }
        }
    }
}
