/*
 * Opens a confirmed ride screen, shows the re-offer dialog through showInfo and advances the main
 * looper clock to watch its title cycle through three strings and wrap back to the first. Pressing
 * the dialog's button then detaches it from its fragment manager.
 */
package br.com.bravono.ride.request.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.ride.request.RideActivity;
import br.com.bravono.ride.request.RideActivityTest;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.bravono.BravonoServer;

/** The re-offer alert on the ride screen: its three texts take turns every 5 s until OK closes it. */
@RunWith(RobolectricTestRunner.class)
public class ReOfferRideAlertDialogTest {

    @BeforeClass
    public static void startServer() {
        BravonoServer.stopRunning(); // a fresh stand-in: no driver another class stored takes the ride and moves the screen on
        StubApi.server();
    }

    @AfterClass
    public static void stopServer() {
        BravonoServer.stopRunning();
    }

    @Test
    public void theTextsTakeTurnsUntilOkClosesIt() {
        RideActivity ride = RideActivityTest.open(RideActivityTest.confirmed(RideActivityTest.request()));
        ride.showInfo("easygo");
        // Idling commits the fragment the dialog was added as, so it can be found in the list
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // findFirst().get() throws if no such dialog was added.
        ReOfferRideAlertDialog dialog = (ReOfferRideAlertDialog) ride.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ReOfferRideAlertDialog).findFirst().get();
        TextView title = dialog.getView().findViewById(R.id.title);

        // Four turns: after the third title, a further 5 s brings back the first, which shows that
        // the cycle wraps.
        int[] turns = {R.string.reoffer_title_1, R.string.reoffer_title_2, R.string.reoffer_title_3, R.string.reoffer_title_1};
        for (int turn : turns) {
            assertEquals(ride.getString(turn), title.getText().toString());
            // Each 5 s step advances one turn; the step after the last check is not asserted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }

        dialog.getView().findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null fragment manager means the dialog fragment is no longer attached.
        assertNull(dialog.getFragmentManager());
    }
}
