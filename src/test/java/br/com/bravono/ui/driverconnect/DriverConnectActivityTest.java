/*
 * Exercises DriverConnectActivity against a BravonoServer set up for this class. Services, drivers
 * and an area are put on the server, the activity is opened at a pickup LatLng, and the test
 * scrolls the drivers RecyclerView until the wanted driver's row is bound, then clicks it. One
 * test follows a card-only service into AddPaymentMethodActivity and, on its OK result, on to
 * ConfirmAddressActivity. The other confirms the ride and checks that the server's ride names the
 * picked driver. rowOf finds rows by their driver_name text among the children currently attached.
 */
package br.com.bravono.ui.driverconnect;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.addcreditcard.AddPaymentMethodActivity;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.ride.call.WaitingDriverAcceptActivity;
import br.com.bravono.ride.confirmation.ConfirmAddressActivity;
import br.com.bravono.ride.request.RideActivityTest;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonParser;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.bravono.BravonoServer;

/** Driver Connect: the nearby drivers who take the payment; one picked without a card asks for one, then confirms. */
@RunWith(RobolectricTestRunner.class)
public class DriverConnectActivityTest {

    /** A server of its own: the drivers other tests stored would be nearer to this pickup. */
    @BeforeClass
    public static void startServer() {
        // Any server earlier classes left running is stopped first, so the StubApi.server() call
        // that follows does not carry over their stored drivers.
        BravonoServer.stopRunning();
        StubApi.server();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped again so classes after this one do not see the drivers stored here.
        BravonoServer.stopRunning();
    }

    @Test
    public void aPickedDriverWithoutACardAsksForOneThenGoesToTheConfirmation() {
        StubApi.signIn();
        // The only service takes a single payment method, the in-app card, so picking its driver
        // needs a card; the click below is expected to lead to AddPaymentMethodActivity.
        StubApi.server().rides.putServices(Collections.singletonList(
                JsonParser.parseString("{param: 'taxi', description: 'Taxi', enabled: true,"
                + " payment_methods: [{method: 'epay', translation: 'Card'}]}").getAsJsonObject())); // the in-app card, as the server names it
        // Bia stands at latitude -23.5601, 0.0013 degrees (about 145 m) north of the pickup at
        // -23.5614 on the same longitude.
        StubApi.server().rides.putDriver(JsonParser.parseString("{name: 'Bia', photo: 'bia.png', rating: 4.9, lat: -23.5601,"
                + " lng: -46.6559, service: 'taxi', car: {model: 'Prius', color: 'White', plate: 'ABC1234'}}").getAsJsonObject());
        StubApi.enterArea("{code: 'sp', request_options: {payment: {values: [{param: 'regular', txt: 'Card'}]},"
                + " service: {values: [{param: 'taxi', txt: 'Taxi'}]}}}");
        Intent intent = new Intent().putExtra(DriverConnectActivity.EXTRA_LAT_LNG, new LatLng(-23.5614, -46.6559))
                .putExtra(DriverConnectActivity.EXTRA_RIDE_REQUEST, new RideRequest());
        DriverConnectActivity activity = Robolectric.buildActivity(DriverConnectActivity.class, intent).setup().get();
        RecyclerView drivers = activity.findViewById(R.id.drivers_list);

        // waitFor repeats the lambda until it returns true. Each round scrolls to the last item
        // because a RecyclerView attaches only rows near its scroll position, and rowOf searches
        // attached children only.
        waitFor(() -> {
            drivers.scrollToPosition(drivers.getAdapter().getItemCount() - 1);
            return rowOf(drivers, "Bia") != null;
        });
        rowOf(drivers, "Bia").performClick();
        Intent addCard = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddPaymentMethodActivity.class.getName(), addCard.getComponent().getClassName());

        // A null data intent is enough here: the OK result code alone moves the activity on to
        // confirmation.
        shadowOf(activity).receiveResult(addCard, Activity.RESULT_OK, null);
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmAddressActivity.class.getName(), confirm.getComponent().getClassName());
        // The extras are read under literal key strings, so renaming the keys the activity puts
        // would break these reads.
        RideRequest request = confirm.getParcelableExtra("br.com.bravono.extra.RIDE_REQUEST");
        assertEquals("Bia", request.driver.name);
        // SELECTED_CARD carries the chosen service as a ServiceFilter whose code is the service
        // param taxi.
        assertEquals("taxi", confirm.<ServiceFilter>getParcelableExtra("br.com.bravono.extra.SELECTED_CARD").code);
    }

    @Test
    public void theDriverPickedFromTheListIsTheOneTheConfirmedRideAsksForWithItsPlate() {
        RideRequest home = RideActivityTest.request(); // signed in, with home's pick-up
        // Both location permissions are granted on the application before any activity is built,
        // so the screens below find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Cash only this time, so no card is asked for and the click leads straight to
        // confirmation.
        StubApi.server().rides.putServices(Collections.singletonList(JsonParser.parseString("{param: 'taxi', description: 'Taxi',"
                + " payment_methods: [{method: 'money', translation: 'Cash'}]}").getAsJsonObject()));
        // each with the photo the server links to, the nearer first
        for (String[] driver : new String[][]{{"Ana", "-23.5604"}, {"Caio", "-23.5501"}}) {
            // Ana at -23.5604 is 0.001 degrees (about 110 m) from the pickup at -23.5614, and Caio
            // at -23.5501 is 0.0113 degrees (about 1.25 km) away. Caio is the farther one, which
            // is why the wait below scrolls until his row is bound.
            StubApi.server().rides.putDriver(JsonParser.parseString("{name: '" + driver[0] + "', lat: " + driver[1] + ", lng: -46.6559,"
                    + " service: 'taxi', phone: '1', photo: '" + StubApi.server().putPhoto(driver[0] + ".png", 0x3949AB) + "',"
                    + " car: {model: 'Onix', plate: 'A'}}").getAsJsonObject());
        }
        StubApi.enterArea("{code: 'sp', geohashes: ['6gyc'], country: {acronym: 'BR'}, request_options: {payment: {values:"
                + " [{param: 'money', txt: 'Cash'}]}, service: {values: [{param: 'taxi', txt: 'Taxi'}]}}}");
        Intent intent = new Intent().putExtra(DriverConnectActivity.EXTRA_LAT_LNG, new LatLng(-23.5614, -46.6559))
                .putExtra(DriverConnectActivity.EXTRA_RIDE_REQUEST, home);
        DriverConnectActivity activity = Robolectric.buildActivity(DriverConnectActivity.class, intent).setup().get();
        RecyclerView drivers = activity.findViewById(R.id.drivers_list);
        waitFor(() -> {
            drivers.scrollToPosition(drivers.getAdapter().getItemCount() - 1);
            return rowOf(drivers, "Caio") != null;
        });

        rowOf(drivers, "Caio").performClick();
        // The intent DriverConnect started is handed to a new ConfirmAddressActivity, so the
        // confirmation runs with the RideRequest built from the click.
        ConfirmAddressActivity confirmation = Robolectric.buildActivity(ConfirmAddressActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Runs posted work on the main looper before the plate is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A", ((TextView) confirmation.findViewById(R.id.confirm_driver_car_plate)).getText().toString());
        confirmation.findViewById(R.id.confirm_request_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(WaitingDriverAcceptActivity.class.getName(), shadowOf(confirmation).getNextStartedActivity().getComponent().getClassName());
        // The ride id is waited for because it is read from the ride manager's request and used
        // against the server next.
        waitFor(() -> EasyApp.getInstance().rideManager.getRideRequest().id != null);
        String ride = EasyApp.getInstance().rideManager.getRideRequest().id;
        // After moveOn for this id, the stored ride's driver must be Caio, the one picked, not
        // Ana, who is nearer.
        StubApi.server().rides.moveOn(ride);
        assertEquals("Caio", StubApi.server().rides.ride(ride).getAsJsonObject("driver").get("name").getAsString());
    }

    /**
     * Returns the first attached child whose driver_name text equals name, or null when no such
     * row is bound yet. Children without a driver_name view are passed over by the null check.
     */
    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView driverName = list.getChildAt(i).findViewById(R.id.driver_name);
            if (driverName != null && driverName.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
