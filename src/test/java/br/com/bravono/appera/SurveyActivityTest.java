/*
 * Checks the two survey screens against the stub server by reading its request log. rideOf
 * requests a ride for a signed-in customer and hands it to the shared ride manager, which each
 * survey screen reads when it sends a rating. The good rating sends rating=1 and opens sharing.
 * The bad-rating screen refuses to send until a reason is picked, then sends rating=0 with that
 * reason's text.
 */
package br.com.bravono.appera;

import static br.com.bravono.StubApi.call;
import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import br.com.bravono.App;
import br.com.bravono.AppEra;
import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.data.Customer;
import br.com.bravono.data.RideRequest;
import br.com.bravono.ui.BadRatingSurveyActivity;
import br.com.bravono.ui.ShareActivity;
import br.com.bravono.ui.SurveyActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The ride survey: a good rating is sent for the ride; a bad one asks for its reason and sends that. */
@RunWith(RobolectricTestRunner.class)
public class SurveyActivityTest {

    @BeforeClass
    public static void startServer() {
        // Called only so the server exists before the first ride is requested.
        StubApi.server();
    }

    /** A ride of the signed-in customer, requested on the stand-in and followed by the ride manager. */
    private static String rideOf(Customer customer) {
        RideRequest ride = new RideRequest();
        // Posts directly to the server with the customer's token and takes the ride_request_id
        // from the JSON answer.
        ride.id = call("POST", "/v1/rides", customer.token).getAsJsonObject().get("ride_request_id").getAsString();
        // The survey screens find the ride through the ride manager, so it must be started here
        // before any screen is built.
        App.getInstance().rideManager.startFromServerRide(ride);
        return ride.id;
    }

    private static String lastReceived() {
        List<String> received = StubApi.server().appEra.received();
        // The rating is expected to be the last request logged; an empty log throws
        // IndexOutOfBoundsException.
        return received.get(received.size() - 1);
    }

    @Test
    public void goodRatingIsSentForTheRideAndOpensSharing() {
        String rideId = rideOf(AppEra.signIn("bia@example.com", "Bia"));
        SurveyActivity activity = Robolectric.buildActivity(SurveyActivity.class).setup().get();

        activity.findViewById(R.id.btGoodRating).performClick();

        waitFor(activity::isFinishing);
        // The last request serves as the failure message, so a failing test shows what was
        // actually sent.
        assertTrue(lastReceived(), lastReceived().startsWith("POST /rides/rate"));
        assertTrue(lastReceived(), lastReceived().contains("ride_request_id=" + rideId) && lastReceived().contains("rating=1"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void badRatingNeedsAReasonAndSendsIt() {
        rideOf(AppEra.signIn("caio@example.com", "Caio"));
        BadRatingSurveyActivity activity = Robolectric.buildActivity(BadRatingSurveyActivity.class).setup().get();

        activity.findViewById(R.id.btSend).performClick();
        // With no reason picked, Send only shows a toast and leaves the screen open.
        assertEquals(activity.getString(R.string.survey_not_selected_error), ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());

        activity.findViewById(R.id.taxiBadDriver).performClick();
        activity.findViewById(R.id.btSend).performClick();

        waitFor(activity::isFinishing);
        // The reason is sent as its displayed string, so the check reads it from the same
        // resource.
        assertTrue(lastReceived(), lastReceived().contains("rating=0") && lastReceived().contains(activity.getString(R.string.survey_bad_driver)));
    }
}
