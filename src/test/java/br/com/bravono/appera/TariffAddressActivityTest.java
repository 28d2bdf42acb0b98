/*
 * Tests the tariff screen against one tariff stored on the stub server for area "SP". enterArea
 * prepares the host and makes an area current, and the screen loads that area's tariff into the
 * autocomplete fields. Picking origin and destination then shows a price prefixed by the area's
 * currency symbol. An area with no stored tariff closes the screen. Loading the same tariff twice
 * through the request handler must not duplicate the nodes the app keeps.
 */
package br.com.bravono.appera;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.AppEra;
import br.com.bravono.EasyHandler;
import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.data.Area;
import br.com.bravono.data.TariffNode;
import br.com.bravono.ui.TariffAddressActivity;

import com.google.gson.JsonParser;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The area's tariff: origin and destination zones from the older API give the price; an area without a tariff closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class TariffAddressActivityTest {

    @BeforeClass
    public static void startServer() {
        // One scheme with origin "0,0" and two destination entries, priced 25.50 and 12.00; the
        // first test expects 25.50 for CENTRO to NORTE.
        StubApi.server().appEra.putTariff("SP", JsonParser.parseString("{\"districts\":[\"CENTRO\",\"NORTE\"],\"zones\":[\"A\",\"B\"],"
                + "\"schemes\":[{\"origin\":\"0,0\",\"destination\":[\"1,1,25.50\",\"0,1,12.00\"]}],\"price_premium_cars\":\"40.00\",\"link\":\"\"}").getAsJsonObject());
    }

    private static void enterArea(String code) {
        AppEra.host();
        Area area = new Area();
        area.code = code;
        // The csymbol in the area's extra JSON becomes the price prefix, so 25.50 is shown as "R$
        // 25.50".
        area.extra = "{\"csymbol\":\"R$\"}";
        App.getInstance().setCurrentArea(area);
    }

    @Test
    public void theChosenZonesGiveTheirPrice() {
        enterArea("SP");
        TariffAddressActivity activity = Robolectric.buildActivity(TariffAddressActivity.class).setup().get();
        AutoCompleteTextView origin = activity.findViewById(R.id.originComplete);
        // The adapter is set only after the tariff arrives asynchronously, so typing before that
        // would not filter anything.
        waitFor(() -> origin.getAdapter() != null);

        origin.setText("cen");
        // "cen" must narrow the suggestions to the one district; typing "nor" does the same for
        // the destination.
        waitFor(() -> origin.getAdapter().getCount() == 1);
        // The click listener is called directly with position 0 and null views, so the activity
        // must choose the item by position alone.
        origin.getOnItemClickListener().onItemClick(null, null, 0, 0);
        AutoCompleteTextView destination = activity.findViewById(R.id.destinationComplete);
        destination.setText("nor");
        waitFor(() -> destination.getAdapter().getCount() == 1);
        destination.getOnItemClickListener().onItemClick(null, null, 0, 0);

        assertEquals("R$ 25.50", ((TextView) activity.findViewById(R.id.resultValue)).getText().toString());
    }

    @Test
    public void anAreaWithoutTariffClosesTheScreen() {
        // No tariff is stored for "XX", so the screen closes itself once the load finds none.
        enterArea("XX");
        TariffAddressActivity activity = Robolectric.buildActivity(TariffAddressActivity.class).setup().get();

        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTariffLoadedAgainKeepsEachZoneOnce() {
        enterArea("SP");
        App app = App.getInstance();
        for (int load = 0; load < 2; load++) {
            // A one-element array, so that the anonymous handler can set a value the waitFor
            // lambda reads.
            boolean[] answered = new boolean[1];
            app.requestHandler.getTariff("SP", new EasyHandler<List<TariffNode>>() {
                @Override
                public void onResponseSuccess(List<TariffNode> tariffs) {
                    answered[0] = true;
                }

                // A failure leaves the flag false, so waitFor does not return on that load.
                @Override
                public void onResponseFailed(int causeCode, Object errorResponse) {
                }
            });
            waitFor(() -> answered[0]);
        }

        // One origin scheme gives one child node and its two destination entries give two
        // grandchildren. After two loads the counts must still be 1 and 2, not the 2 and 4 that
        // appending would give.
        assertEquals(1, app.allElementsTariff.get(0).children.size());
        assertEquals(2, app.allElementsTariff.get(0).children.get(0).children.size());
    }
}
