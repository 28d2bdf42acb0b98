/*
 * Checks the hold-to-cancel button on the ride screen. A held press cancels the ride on the test
 * server and opens the reasons screen; the reason chosen there is stored with the ride, and the
 * screen then starts ConfirmAddressActivity. A press ended by ACTION_CANCEL leaves the ride
 * running. Both tests open a confirmed request through the RideActivityTest helpers and wait for
 * CALLED_TAXI before touching the button, so a ride id exists on the server. All tests share one
 * server, whose two cancel reasons are set once before any test runs.
 */
package br.com.bravono.ride.request.cancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.managers.RideManager;
import br.com.bravono.ride.confirmation.ConfirmAddressActivity;
import br.com.bravono.ride.request.RideActivity;
import br.com.bravono.ride.request.RideActivityTest;

import java.time.Duration;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.bravono.BravonoServer;
import stubs.bravono.RideRoutes;

/**
 * Holding cancel on the ride screen cancels the ride on the stand-in and opens the reasons it
 * offered; the one chosen is stored with the ride.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelReasonActivityTest {

    private static BravonoServer server;

    @BeforeClass
    public static void startServer() {
        server = StubApi.server();
        // Two reasons, so the list count of 2 holds and the click on position 1 picks the second
        // one, 'Changed my plans'.
        server.rides.putCancelReasons(Arrays.asList("Driver too far", "Changed my plans"));
    }

    @AfterClass
    public static void stopServer() {
        BravonoServer.stopRunning();
    }

    @Test
    public void theChosenReasonIsStoredWithTheCancelledRide() {
        RideActivity ride = RideActivityTest.open(RideActivityTest.confirmed(RideActivityTest.request()));
        RideManager manager = EasyApp.getInstance().rideManager;
        RideActivityTest.waitFor(() -> manager.getState() == RideManager.RideState.CALLED_TAXI);
        String id = manager.getRideRequest().id;
        // The slide control stays hidden; only the button's touch events are used here.
        assertFalse(ride.findViewById(R.id.slide_cancel).isShown());

        // held for 1.5 s
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent and no ACTION_UP follows, so the press stays down while the
        // looper clock advances.
        ride.findViewById(R.id.cancel_button).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // 1600 ms is 100 ms past the 1.5 s hold, enough for an action the press posts with that
        // delay on the main looper to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // The ride screen finishing is the sign that the hold was taken as a cancel.
        RideActivityTest.waitFor(ride::isFinishing);
        assertEquals(RideRoutes.CANCELED, server.rides.ride(id).get("status").getAsString());

        // The reasons screen is built from the intent the ride screen started, so it gets the
        // extras that screen sent.
        Intent next = shadowOf(ride).getNextStartedActivity();
        CancelReasonActivity reasons = Robolectric.buildActivity(CancelReasonActivity.class, next).setup().get();
        ListView list = reasons.findViewById(R.id.lv_reasons);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        reasons.findViewById(R.id.btSend).performClick();
        // Runs the work the send click posted, so the reason request goes out.
        shadowOf(Looper.getMainLooper()).idle();

        RideActivityTest.waitFor(() -> server.rides.ride(id).has("cancel_reason"));
        assertEquals("Changed my plans", server.rides.ride(id).get("cancel_reason").getAsString());
        // After sending, the reasons screen starts the address confirmation.
        assertEquals(ConfirmAddressActivity.class.getName(), shadowOf(reasons).getNextStartedActivity().getComponent().getClassName());
    }

    /** A press that ends in a cancel event (a scrolling parent took the gesture) is no hold: the ride goes on. */
    @Test
    public void aPressEndedByACancelEventKeepsTheRide() {
        RideActivity ride = RideActivityTest.open(RideActivityTest.confirmed(RideActivityTest.request()));
        RideManager manager = EasyApp.getInstance().rideManager;
        RideActivityTest.waitFor(() -> manager.getState() == RideManager.RideState.CALLED_TAXI);

        long now = SystemClock.uptimeMillis();
        ride.findViewById(R.id.cancel_button).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // ACTION_CANCEL arrives 100 ms after the down, ending the press well before the 1.5 s
        // hold.
        ride.findViewById(R.id.cancel_button).dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // Idling past the hold time leaves the state at CALLED_TAXI, so the cancel event stopped
        // the hold.
        assertEquals(RideManager.RideState.CALLED_TAXI, manager.getState());
        assertFalse(ride.isFinishing());
    }
}
