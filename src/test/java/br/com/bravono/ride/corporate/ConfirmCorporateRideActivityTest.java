/*
 * Tests the corporate ride flow from the ride screen through the company-fields form and its
 * option picker, and back to a ride request sent with the chosen option. Before the class runs,
 * the stub server stores one mandatory options field with two options. The ride screen, asked for
 * a corporate ride, hands over to the form and finishes. The form's field opens an option screen
 * for a result, and that result is fed back by hand. Continuing opens the ride screen again, and
 * the test then reads the body the server stored for the new call.
 */
package br.com.bravono.ride.corporate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.RideRequest;
import br.com.bravono.ride.request.RideActivity;
import br.com.bravono.ride.request.RideActivityTest;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.bravono.BravonoServer;

/**
 * A corporate ride: the server asks for the company's fields, the form offers the cost centre's
 * options, and the ride asked again carries the option chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmCorporateRideActivityTest {

    private static BravonoServer server;

    @BeforeClass
    public static void startServer() {
        server = StubApi.server();
        // One mandatory field of type options with two choices, cc1 for Sales and cc2 for Support.
        server.rides.putCompanyParams(JsonParser.parseString("[{param_id: 'cost_center', param_name: 'Cost centre',"
                + " param_desc: 'Choose one', param_type_domain: 'options', is_editable: true, is_mandatory: true,"
                + " param_options: [{opt_id: 'cc1', opt_name: 'Sales'}, {opt_id: 'cc2', opt_name: 'Support'}]}]").getAsJsonArray());
    }

    @AfterClass
    public static void stopServer() {
        BravonoServer.stopRunning();
    }

    @Test
    public void theChosenOptionGoesWithTheRideRequest() {
        RideRequest request = RideActivityTest.request();
        request.paymentType = "corporate";
        // confirmed() sets the request on the RideManager and builds the intent; open() binds the
        // polling service and gives the map a fake renderer.
        RideActivity ride = RideActivityTest.open(RideActivityTest.confirmed(request));

        // the server wants the company's fields: the ride screen hands over to the form
        RideActivityTest.waitFor(ride::isFinishing);
        // The form is built from the exact intent the finishing ride screen started.
        ConfirmCorporateRideActivity form = Robolectric.buildActivity(ConfirmCorporateRideActivity.class,
                shadowOf(ride).getNextStartedActivity()).setup().get();
        // The form's fields are read from the app config, so the test waits for it to arrive
        // before laying the form out.
        RideActivityTest.waitFor(() -> EasyApp.getInstance().appConfig != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The test finds the cost centre field by view id 1.
        TextView costCentre = form.findViewById(1);
        assertEquals("Choose one", costCentre.getHint().toString());

        // the field opens its options; the one picked comes back to the form
        costCentre.performClick();
        // The same intent is needed again below, to route the result back to this request.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        ConfirmCorporateOptionActivity options = Robolectric.buildActivity(ConfirmCorporateOptionActivity.class, pick)
                .setup().get();
        ListView list = options.findViewById(R.id.option_list);
        // searched, the row picked is counted among the rows shown
        find(options.getWindow().getDecorView(), SearchView.class).setQuery("PORT", false);
        RideActivityTest.waitFor(() -> list.getAdapter().getCount() == 1);
        // Position 0 is the first row of the filtered list, which is Support, not the first option
        // overall.
        shadowOf(list).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());
        // Delivers the option screen's result intent to the form as the answer to the pick
        // request.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(options).getResultIntent());
        assertEquals("Support", costCentre.getText().toString());

        // confirmed: the ride is asked again with the answer
        form.findViewById(R.id.btContinue).performClick();
        Intent again = shadowOf(form).getNextStartedActivity();
        RideActivityTest.open(again);
        RideManager manager = EasyApp.getInstance().rideManager;
        RideActivityTest.waitFor(() -> manager.getState() == RideManager.RideState.CALLED_TAXI);
        // The stub server keeps the body it received under "request" for each ride id.
        JsonObject sent = server.rides.ride(manager.getRideRequest().id).getAsJsonObject("request");
        assertEquals("corporate", sent.get("payment_method").getAsString());
        // company_params arrives as a JSON string, so both sides are parsed and compared as JSON
        // trees, which ignores formatting; cc2 is the Support option picked.
        assertEquals(JsonParser.parseString("[{param_id: 'cost_center', opt_id: 'cc2'}]"),
                JsonParser.parseString(sent.get("company_params").getAsString()));
    }

    /**
     * Depth-first search in pre-order: returns the first view of the type met, checking the view
     * itself before its children, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test sits in the loop condition, so a view that is not a group ends the
        // loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
