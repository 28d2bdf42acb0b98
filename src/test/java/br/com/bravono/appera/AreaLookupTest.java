package br.com.bravono.appera;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import br.com.bravono.App;
import br.com.bravono.AppEra;
import br.com.bravono.StubApi;
import br.com.bravono.data.Customer;
import br.com.bravono.manager.AddressRulesManager;
import br.com.bravono.manager.TagManager;
import br.com.bravono.request.EasyRequest;

import br.com.garnorex.location.LocationTrackingService;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The App era's areas, address and promotions: the areas the older API lists are stored, the latest fix's address comes
 * from the signed look-up once the maps geocoder fails, and its area becomes the current one with the area's
 * promotions; the customer is tagged with the area.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaLookupTest {

    @BeforeClass
    public static void startServer() {
        StubApi.server().appEra.putArea(JsonParser.parseString("{\"code\":\"SPX\",\"geohashes\":[\"6gyf4\"],\"payments\":[{\"name\":\"Adyen\"}],"
                + "\"is_tariff\":\"true\",\"decimal\":true}").getAsJsonObject());
        StubApi.server().appEra.putPromotion("SPX", JsonParser.parseString("{\"id\":\"p1\",\"name\":\"Night ride\",\"ecode\":\"NIGHT\","
                + "\"time_start\":\"00:00\",\"time_end\":\"23:59\",\"charge\":{\"value\":5,\"type\":\"absolute\"}}").getAsJsonObject());
        StubApi.server().appEra.putAddress(-23.5505, -46.6333, "Praca da Se", "1", "Se", "Sao Paulo", "SP", "BR");
    }

    /** The address manager's state is the process's: it goes back to none for the tests after. */
    @After
    public void forgetTheAddress() {
        AddressRulesManager.address = null;
        AddressRulesManager.searching = false;
        System.clearProperty(EasyRequest.MAPS_URL_PROPERTY);
    }

    @Test
    public void theLatestFixGetsItsAddressAreaAndPromotions() {
        AppEra.signIn("ines@example.com", "Ines");
        App app = App.getInstance();
        app.loadArea();
        waitFor(() -> app.isAreaInfoUpdated);
        // the fix, from Android's location manager through the position service
        Application application = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationTrackingService.startInBackground(application);
        ServiceController<LocationTrackingService> service = Robolectric.buildService(LocationTrackingService.class,
                shadowOf(application).getNextStartedService()).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-23.5505);
        fix.setLongitude(-46.6333);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        waitFor(() -> LocationTrackingService.getLatestLocation() != null);
        // the maps geocoder answers nothing here (the stand-in has no such path), so the signed look-up is asked
        System.setProperty(EasyRequest.MAPS_URL_PROPERTY, StubApi.server().baseUrl());

        AddressRulesManager.getInstance().updateAddress();

        waitFor(() -> AddressRulesManager.address != null && app.getCurrentArea() != null);
        service.destroy();
        assertEquals("Praca da Se", AddressRulesManager.address.street);
        assertEquals("BR", AddressRulesManager.address.country);
        assertEquals("SPX", app.getCurrentArea().code);
        assertEquals("Adyen", app.getCurrentArea().getPaymentGateway());
        waitFor(() -> App.allPromotions.containsKey("p1"));
        assertEquals("Night ride", App.allPromotions.get("p1").name);

        // the customer is tagged with the area entered, which the app keeps once the server took it
        TagManager.onLocationChanged(-23.5505, -46.6333);
        waitFor(() -> "SPX".equals(Customer.getFromPreferences().lastEnteredArea));
        assertEquals("[\"area-SPX\"]", StubApi.server().appEra.customer("ines@example.com").get("tags").toString());
    }
}
