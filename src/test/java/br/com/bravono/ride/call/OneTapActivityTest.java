/*
 * Builds a one-tap offer the way home gets it. It signs in, enters an area, puts on the stub
 * server a taxi service carrying a pickup and a destination, then asks RideEndpoint for cars
 * around the pin and keeps the filter the answer marks as selected. Each test passes that offer to
 * OneTapActivity in its intent, clicks the confirm button, idles the main looper and inspects the
 * next activity started. The offer is an ordinary mutable object, so tests change its destination
 * or payment methods before building the screen.
 */
package br.com.bravono.ride.call;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.endpoints.ride.RideEndpoint;
import br.com.bravono.models.BookingData;
import br.com.bravono.models.CorporateForm;
import br.com.bravono.models.PaymentMethod;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.ride.corporate.ConfirmCorporateRideActivity;
import br.com.bravono.ride.request.RideActivity;

import com.google.gson.JsonParser;

import java.util.Collections;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.bravono.BravonoServer;

/** The one-tap offer as home opens it: its pickup, destination and the server's estimate, and one tap to the ride screen. */
@RunWith(RobolectricTestRunner.class)
public class OneTapActivityTest {

    @BeforeClass
    public static void startServer() {
        StubApi.server();
    }

    @AfterClass
    public static void stopServer() {
        BravonoServer.stopRunning();
        AreaManager.getInstance().setArea(null); // the next screens look their area up again
    }

    /** The one-tap offer the server makes to a signed-in rider in Sao Paulo: taxi from Casa to Trabalho. */
    private static ServiceFilter oneTapOffer() {
        StubApi.signIn();
        // Its csymbol value R$ is the prefix the estimate below is checked for.
        StubApi.enterArea("{code: 'SAO', name: 'Sao Paulo', csymbol: 'R$', geohashes: ['6gyc'], country: {acronym: 'BR'}}");
        // The pickup is the pin itself, and the destination lies 0.03 degrees of latitude south of
        // it, about 3.3 km.
        StubApi.server().rides.putServices(Collections.singletonList(JsonParser.parseString("{param: 'taxi', description: 'Taxi',"
                + " base_fare: 5, per_km: 2, surge_multiplier: 1, payment_methods: [{method: 'money', translation: 'Cash'}],"
                + " pickup: {name: 'Casa', address: 'Rua Augusta', number: '100', geohash: '6gycfq', location: {lat: -23.5614, lng: -46.6559}},"
                + " destination: {name: 'Trabalho', address: 'Av. Faria Lima', number: '2000', geohash: '6gycdp',"
                + " location: {lat: -23.5914, lng: -46.6559}}}").getAsJsonObject()));
        // A one-element array lets the lambda store the answer, since a lambda may only use
        // effectively final locals but may change their contents.
        ServiceFilter[] offer = new ServiceFilter[1];
        // The callback can run after this call returns, so the offer is awaited below.
        new RideEndpoint().getAroundCars(-23.5614, -46.6559, 5, response -> offer[0] = response.getSelectedServiceFilter());
        waitFor(() -> offer[0] != null);
        return offer[0];
    }

    @Test
    public void showsTheOfferWithItsEstimateAndOneTapOpensTheRideScreen() {
        ServiceFilter offer = oneTapOffer();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneTapActivity.class);
        intent.putExtra(OneTapActivity.EXTRA_ONE_TAP_FILTER, offer);
        // in front with its window's focus, where the screen lays its pins over the route
        OneTapActivity activity = Robolectric.buildActivity(OneTapActivity.class, intent).setup().windowFocusChanged(true).get();
        // The test waits only for the estimate to become visible and then checks just the currency
        // prefix, so the fare's amount is not pinned.
        TextView estimate = activity.findViewById(R.id.card_fare_estimate);
        waitFor(() -> estimate.getVisibility() == View.VISIBLE);
        assertTrue(estimate.getText().toString().startsWith("R$"));
        assertEquals("Casa", ((TextView) activity.findViewById(R.id.one_tap_pickup_label)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.one_tap_destination_label)).getText().toString().contains("Faria Lima"));

        activity.findViewById(R.id.confirm_request_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RideActivity.class.getName(), next.getComponent().getClassName());
        // The origin extra marks how the request was made; its key is spelled out here as a
        // literal string.
        assertEquals("ONE TAP", next.getStringExtra("br.com.bravono.extra.RIDE_REQUEST_ORIGIN"));
        // The request carries the offer's pickup as its address, its destination with the name,
        // and the offer's service as the first filter value.
        RideRequest request = next.getParcelableExtra("br.com.bravono.extra.RIDE_REQUEST");
        assertEquals("Rua Augusta", request.address.street);
        assertEquals("Trabalho", request.destination.name);
        assertEquals("taxi", request.getFilters().service.values[0].param);
    }

    @Test
    public void anOfferWithoutADestinationIsShownAndOneTapAsksTheRideWithoutOne() {
        ServiceFilter offer = oneTapOffer();
        // the server offers one tap with a destination only; the screen also takes an offer without one
        offer.destination = null;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneTapActivity.class);
        intent.putExtra(OneTapActivity.EXTRA_ONE_TAP_FILTER, offer);
        // No windowFocusChanged here: only the label and the request are checked, not the pins
        // over the route.
        OneTapActivity activity = Robolectric.buildActivity(OneTapActivity.class, intent).setup().get();
        assertEquals("Casa", ((TextView) activity.findViewById(R.id.one_tap_pickup_label)).getText().toString());

        activity.findViewById(R.id.confirm_request_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RideRequest request = shadowOf(activity).getNextStartedActivity().getParcelableExtra("br.com.bravono.extra.RIDE_REQUEST");
        assertEquals("Rua Augusta", request.address.street);
        // With no destination on the offer, the request goes out with a null destination.
        assertNull(request.destination);
    }

    /** A corporate offer, the app config holding the company's fields: they are asked before the ride goes out. */
    @Test
    public void aCorporateOfferAsksTheCompanysFieldsTheConfigHolds() throws Exception {
        ServiceFilter offer = oneTapOffer();
        // A single corporate payment method is what sends the confirm tap down the corporate path.
        offer.paymentMethods = Collections.singletonList(new PaymentMethod(PaymentMethod.PaymentMethodType.CORPORATE));
        // appConfig is set on the application singleton, and nothing here resets it, so it holds
        // for the rest of the process.
        EasyApp.getInstance().appConfig = new BookingData();
        // org.json's JSONArray also accepts the unquoted keys and single-quoted strings.
        EasyApp.getInstance().appConfig.corporateForm = new CorporateForm(new JSONArray(
                "[{param_id: 'cost_center', param_name: 'Cost centre', param_type_domain: 'free_text', is_editable: true}]"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneTapActivity.class);
        intent.putExtra(OneTapActivity.EXTRA_ONE_TAP_FILTER, offer);
        OneTapActivity activity = Robolectric.buildActivity(OneTapActivity.class, intent).setup().get();
        activity.findViewById(R.id.confirm_request_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The confirm tap opens the corporate confirmation instead of the ride screen.
        assertEquals(ConfirmCorporateRideActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
