/*
 * Opens the home activity against the stub server, which is started once for the class. Each test
 * follows where an action leads by the next activity the shadow records as started. Before each
 * test the location tracking service is bound and the stored customer is cleared, so a test is
 * signed in only if it calls StubApi.signIn. The last test puts an arrived ride into the app's
 * ride manager and finishes it in a finally block, so later tests start with no ride.
 */
package br.com.bravono.ride.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.RideRequest;
import br.com.bravono.ride.request.RideActivity;
import br.com.bravono.ui.EditAccountActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.bravono.host.LocalServices;
import br.com.bravono.location.LocationTrackingService;

import stubs.bravono.BravonoServer;

/** The home screen starts with its drawer; signed out, the drawer offers sign-in and opens it; signed in, its header opens the account. */
@RunWith(RobolectricTestRunner.class)
public class CallTaxiActivityTest {

    @BeforeClass
    public static void startServer() {
        BravonoServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BravonoServer.stopRunning();
    }

    @Before
    public void bindServices() {
        LocalServices.bind(RuntimeEnvironment.getApplication(), LocationTrackingService.class);
        // the repository is a process-wide singleton: each test starts signed out
        br.com.bravono.repositories.customer.CustomerRepository.getInstance().clearCustomer();
    }

    @Test
    public void drawerOffersSignInToASignedOutCustomer() {
        CallTaxiActivity activity = Robolectric.buildActivity(CallTaxiActivity.class).setup().get();
        // Idling the main looper runs the work posted during setup before the drawer is touched.
        shadowOf(Looper.getMainLooper()).idle();
        // a drag of the drawer slides the services down (the code reads their params as a RelativeLayout's)
        activity.onDrawerDragStarted();

        NavigationView navigation = (NavigationView) activity.findViewById(R.id.navigation_view);
        Menu menu = navigation.getMenu();
        assertTrue(menu.findItem(R.id.navigation_item_login).isVisible());
        assertFalse(menu.findItem(R.id.navigation_item_sign_out).isVisible());

        // Runs the item's action as a tap would, then idles so the start of the sign-in screen is
        // recorded.
        menu.performIdentifierAction(R.id.navigation_item_login, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theHeaderWithTheNameAndPictureOpensTheAccountEditWhenSignedIn() {
        // Signed in before setup, so the drawer is built for a signed-in customer.
        StubApi.signIn();
        CallTaxiActivity activity = Robolectric.buildActivity(CallTaxiActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View header = ((NavigationView) activity.findViewById(R.id.navigation_view)).getHeaderView(0);
        View touchArea = header.findViewById(R.id.touch_area_header);
        // a person taps the name or the picture: both lie in the header's tap area
        assertNotNull(touchArea.findViewById(R.id.title));
        assertNotNull(touchArea.findViewById(R.id.img_icon));
        // The click goes to the shared tap area, not to the title or the icon themselves.
        touchArea.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditAccountActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRideWhoseDriverArrivedReopensTheRideScreenAsArrived() {
        // The ride manager hangs off the application object, so the state put here outlives the
        // activity until finishRide clears it.
        RideManager rides = ((EasyApp) RuntimeEnvironment.getApplication()).rideManager;
        RideRequest arrived = new RideRequest();
        arrived.id = "ride-1";
        arrived.arrived = true;
        rides.restoreFromLocalCache(arrived);
        try {
            CallTaxiActivity activity = Robolectric.buildActivity(CallTaxiActivity.class).setup().get();
            // No looper idle is needed here: the ride screen is already recorded as started once
            // setup returns.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(RideActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra(RideActivity.EXTRA_TAXI_ARRIVED, false));
        } finally {
            // Runs even when an assertion fails, so the next test does not start with an arrived
            // ride.
            rides.finishRide();
        }
    }
}
