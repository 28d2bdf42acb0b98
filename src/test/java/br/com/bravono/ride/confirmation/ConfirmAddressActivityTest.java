/*
 * Tests the address confirmation screen against the stub server: what it shows, how it checks the
 * request, and which screen it starts next. Before the class runs, two services are stored, taxi
 * first and regular second. Before each test the customer signs in, enters an area and gets the
 * location permissions. start() then asks the around-cars endpoint for the service filters and
 * opens the screen with the request, the filters and the first filter as the chosen card. A
 * deep-link test builds the screen from the intent DeepLinkActivity starts instead, and every test
 * ends by reading the next started intent or the latest toast.
 */
package br.com.bravono.ride.confirmation;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.endpoints.ride.RideEndpoint;
import br.com.bravono.models.BookingData;
import br.com.bravono.models.CorporateForm;
import br.com.bravono.models.Place;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.ride.corporate.ConfirmCorporateRideActivity;
import br.com.bravono.ride.request.RideActivity;
import br.com.bravono.ui.DeepLinkActivity;
import br.com.bravono.ui.widgets.SearchAddressLayout;

import com.github.davidmoten.geo.GeoHash;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.bravono.BravonoServer;

/** The confirmation screen as home opens it: pickup and destination shown, the request checked, then the ride screen. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmAddressActivityTest {

    /**
     * Pickup coordinates, used for the around-cars query, the pickup's geohash and both places;
     * the destination sits 0.03 degrees south on the same longitude.
     */
    private static final double LAT = -23.5614;
    private static final double LNG = -46.6559;

    @BeforeClass
    public static void putServices() {
        // The order matters: start() passes the first filter returned as the chosen card, and the
        // first test expects its service to be "taxi".
        StubApi.server().rides.putServices(Arrays.asList(JsonParser.parseString(
                "{param: 'taxi', description: 'Taxi', payment_methods: [{method: 'money', translation: 'Cash'}]}").getAsJsonObject(),
                JsonParser.parseString("{param: 'regular', description: 'BravoNo', payment_methods: [{method: 'money', translation: 'Cash'}]}").getAsJsonObject()));
    }

    @AfterClass
    public static void stopServer() {
        // Stopping is static, so it ends whatever stub server the class used.
        BravonoServer.stopRunning();
        AreaManager.getInstance().setArea(null); // the next screens look their area up again
    }

    @Before
    public void signInWithinTheArea() {
        // Signing in and entering the area happen before every test, so each screen starts with a
        // customer and an area already set.
        StubApi.signIn();
        // The area lists no easy share, which the first test relies on when it finds that switch
        // hidden.
        StubApi.enterArea("{code: 'SAO', name: 'Sao Paulo', csymbol: 'R$', geohashes: ['6gyc'], country: {acronym: 'BR'}}");
        // Both location permissions are granted on the application before any screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void showsThePickupAndDestinationAndTheConfirmedRequestGoesToTheRideScreen() {
        // A street is given here, so the pickup passes the address check and the request goes out.
        ConfirmAddressActivity activity = start("Av. Paulista");
        SearchAddressLayout search = activity.findViewById(R.id.search);
        // The pickup line shows the place's name, not its street.
        assertEquals("Museu de Arte", search.getPickupAddressLine1());
        assertEquals("Parque Ibirapuera", ((TextView) activity.findViewById(R.id.tv_search_destination_address_line_1)).getText().toString());
        // the area offers no easy share: its switch hides with its container
        assertFalse(activity.findViewById(R.id.easy_share_switch).isShown());

        activity.findViewById(R.id.confirm_request_button).performClick();
        // Runs the work the click posted, so that the start of the next activity is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RideActivity.class.getName(), next.getComponent().getClassName());
        // Uses the same origin string that RideActivityTest.confirmed() puts on the ride screen's
        // intent.
        assertEquals("CONFIRM ADDRESS", next.getStringExtra("br.com.bravono.extra.RIDE_REQUEST_ORIGIN"));
        RideRequest request = next.getParcelableExtra(ConfirmAddressActivity.EXTRA_RIDE_REQUEST);
        assertEquals("Av. Paulista", request.address.street);
        // place() gives every place the number "1578", so this only shows that the number was
        // carried over.
        assertEquals("1578", request.address.number);
        assertEquals("Parque Ibirapuera", request.destination.name);
        // The chosen card is the first filter start() received, stored first as taxi.
        assertEquals("taxi", request.getFilters().service.values[0].param);
    }

    @Test
    public void anEmptyPickupStreetShowsTheAddressErrorAndRequestsNothing() {
        // An empty street is the case the screen must refuse.
        ConfirmAddressActivity activity = start("");

        activity.findViewById(R.id.confirm_request_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.confirm_address_error_address), ShadowToast.getTextOfLatestToast());
        // Null means the refused request started no screen at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A corporate ride, the app config holding the company's fields: they are asked before the ride goes out. */
    @Test
    public void aCorporateRideAsksTheCompanysFieldsTheConfigHolds() throws Exception {
        // The corporate flag together with an app config that holds a one-field corporate form
        // decides which screen comes next.
        CustomerRepository.getInstance().getCustomer().corporate = true;
        EasyApp.getInstance().appConfig = new BookingData();
        EasyApp.getInstance().appConfig.corporateForm = new CorporateForm(new JSONArray(
                "[{param_id: 'cost_center', param_name: 'Cost centre', param_type_domain: 'free_text', is_editable: true}]"));
        ConfirmAddressActivity activity = start("Av. Paulista");
        RideRequest corporate = new RideRequest();
        corporate.paymentType = "corporate";
        // the payment screen hands back the method chosen
        activity.onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("ride_request", corporate));

        activity.findViewById(R.id.confirm_request_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A corporate payment with company fields to fill goes to the corporate form, not to the
        // ride screen.
        assertEquals(ConfirmCorporateRideActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** An address link opens the screen with no card chosen: the ride goes out with the service links ask for. */
    @Test
    public void aLinkedAddressIsConfirmedWithTheServiceLinksAskFor() {
        // The p- parameters describe the pickup and the d- parameters the destination; no card is
        // named in the link.
        Uri link = Uri.parse("bravono://p/address?p-address=Rua+Augusta&p-number=500&p-lat=-23.5534&p-lng=-46.6577"
                + "&p-city=Sao+Paulo&p-country=BR&d-address=Avenida+Paulista&d-number=1000&d-lat=-23.565&d-lng=-46.652");
        // DeepLinkActivity turns the link into the confirmation screen's intent, which the next
        // line reuses unchanged.
        DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        ConfirmAddressActivity activity = Robolectric.buildActivity(ConfirmAddressActivity.class,
                shadowOf(deepLink).getNextStartedActivity()).setup().get();
        ViewPager cards = activity.findViewById(R.id.vp_service);
        // Both services stored for the class must have loaded as cards before confirming, or no
        // service could be chosen.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);

        activity.findViewById(R.id.confirm_request_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RideActivity.class.getName(), next.getComponent().getClassName());
        RideRequest request = next.getParcelableExtra(ConfirmAddressActivity.EXTRA_RIDE_REQUEST);
        assertEquals("Rua Augusta", request.address.street);
        // With no card in the link, the request carries "regular", the second service stored, not
        // the first.
        assertEquals("regular", request.getFilters().service.values[0].param);
    }

    /** The screen with the extras home hands it: the request with pickup and destination, the area's services and the chosen card. */
    private static ConfirmAddressActivity start(String pickupStreet) {
        // A one-slot array lets the callback store its result while the local reference stays
        // effectively final.
        List<ServiceFilter>[] services = new List[1];
        new RideEndpoint().getAroundCars(LAT, LNG, 5, response -> services[0] = response.getServiceFilters());
        // The endpoint answers asynchronously; waitFor pumps the looper until the callback has
        // filled the slot.
        waitFor(() -> services[0] != null);

        RideRequest request = new RideRequest();
        request.setAddress(place("Museu de Arte", pickupStreet, LAT));
        request.setDestination(place("Parque Ibirapuera", "Av. Pedro Alvares Cabral", LAT - 0.03));
        // Geohash of the pickup coordinates, the same point the services were asked for.
        request.geohash = GeoHash.encodeHash(LAT, LNG);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmAddressActivity.class);
        intent.putExtra(ConfirmAddressActivity.EXTRA_RIDE_REQUEST, request);
        // putParcelableArrayListExtra needs an ArrayList, so the returned list is copied into one.
        intent.putParcelableArrayListExtra("br.com.bravono.extra.SERVICES", new ArrayList<>(services[0]));
        intent.putExtra("br.com.bravono.extra.SELECTED_CARD", services[0].get(0));
        ConfirmAddressActivity activity = Robolectric.buildActivity(ConfirmAddressActivity.class, intent).setup().get();
        // Lets the screen finish the work it posted while starting before the tests read its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Builds a place at the given latitude on the fixed longitude, always with number "1578" and
     * country "BR".
     */
    private static Place place(String name, String street, double lat) {
        Place place = new Place();
        place.name = name;
        place.street = street;
        place.number = "1578";
        place.country = "BR";
        place.type = "Place";
        place.location = new Location("places");
        place.location.setLatitude(lat);
        place.location.setLongitude(LNG);
        return place;
    }
}
