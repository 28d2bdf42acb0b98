/*
 * Drives the Car Options screen end to end under Robolectric. It binds the location service and
 * enters an area whose request options offer two services and two extras. It then opens the
 * activity with a fresh RideRequest, taps the second service and the second extra, saves, and
 * reads the RideRequest back from the result intent. The checks cover the result code, the
 * selected service param and the selected state of each extra, so the order of values in the area
 * JSON decides which child view stands for which choice.
 */
package br.com.bravono.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.host.LocalServices;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.models.Filters;
import br.com.bravono.models.RideRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "Car Options": the service and the extras chosen go back in the ride request. */
@RunWith(RobolectricTestRunner.class)
public class SetupFiltersListActivityTest {

    @Test
    public void theChosenServiceAndExtraGoBackInTheRideRequest() {
        // The service is bound and the area entered before the activity is built, so both are in
        // place when the screen starts.
        LocalServices.bind(RuntimeEnvironment.getApplication(), LocationTrackingService.class);
        // Service lists taxi then premium, with taxi as default; extra lists pet then bike. Child
        // index 1 in each group is therefore premium and bike rack, which the asserts below
        // expect.
        StubApi.enterArea("{\"code\":\"sp\",\"request_options\":{"
                + "\"service\":{\"default\":\"taxi\",\"values\":[{\"param\":\"taxi\",\"txt\":\"Taxi\"},{\"param\":\"premium\",\"txt\":\"Premium\"}]},"
                + "\"extra\":{\"values\":[{\"param\":\"pet\",\"txt\":\"Pet\"},{\"param\":\"bike\",\"txt\":\"Bike rack\"}]}}}");
        RideRequest request = new RideRequest();
        request.getFilters();
        Intent intent = new Intent().putExtra(SetupFiltersListActivity.EXTRA_RIDE_REQUEST, request);
        SetupFiltersListActivity activity = Robolectric.buildActivity(SetupFiltersListActivity.class, intent).setup().get();
        ViewGroup services = activity.findViewById(R.id.vg_filter_services_options);
        ViewGroup extras = activity.findViewById(R.id.vg_filter_extra_options);

        services.getChildAt(1).performClick();
        extras.getChildAt(1).performClick();
        activity.findViewById(R.id.btn_save_changes).performClick();
        // Idles the main looper so work posted by the save click runs before the result is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Filters chosen = shadowOf(activity).getResultIntent()
                .<RideRequest>getParcelableExtra(SetupFiltersListActivity.EXTRA_RIDE_REQUEST).getFilters();
        assertEquals("premium", chosen.service.getSelectedValue().param);
        // Extras are checked by position: index 0 (pet) must stay unselected, while index 1 (bike
        // rack) is the one clicked through child 1.
        assertFalse(chosen.extra.values[0].isSelected);
        assertTrue(chosen.extra.values[1].isSelected);
    }
}
