/*
 * Checks the payment and voucher screen, which takes a RideRequest extra and returns the updated
 * request as its result. Each test signs in, enters an area on the test server and builds the
 * request as a caller would, either by selecting a service or by reading the area's filters. It
 * then opens the screen and reads the list rows or the result intent. Payment rows come from the
 * selected service or from the area's request options. A voucher fetched from the server shrinks
 * the list to the methods it allows and goes back with its promotion id. One server is shared by
 * all tests.
 */
package br.com.bravono.ui;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.endpoints.ride.AroundCarsResponse;
import br.com.bravono.endpoints.ride.RideEndpoint;
import br.com.bravono.host.HostStart;
import br.com.bravono.models.PaymentMethod;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;

import com.google.gson.JsonParser;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing how to pay: a voucher from the server narrows the payment methods and goes back with the request. */
@RunWith(RobolectricTestRunner.class)
public class PaymentAndPromotionsActivityTest {

    @BeforeClass
    public static void startServer() {
        StubApi.server();
    }

    @Test
    public void theServicesPaymentsAreListedAndTheChosenOneGoesBack() {
        StubApi.signIn();
        StubApi.enterArea("{\"code\":\"sp\"}"); // an area without request options, as the older API serves it
        ServiceFilter taxi = new ServiceFilter();
        taxi.code = "taxi";
        taxi.enabled = true;
        // Two methods in this order make row 1 the card row.
        taxi.paymentMethods = Arrays.asList(new PaymentMethod("money"), new PaymentMethod("credit_card"));
        taxi.paymentMethods.get(0).label = "Cash";
        taxi.paymentMethods.get(1).label = "Card";
        RideRequest request = new RideRequest();
        request.selectService(taxi); // as home and the confirmation do with the tapped service
        Intent intent = new Intent().putExtra(PaymentAndPromotionsActivity.RIDE_REQUEST_EXTRA, request);
        PaymentAndPromotionsActivity activity = Robolectric.buildActivity(PaymentAndPromotionsActivity.class, intent).setup().get();
        // Idling lets the list lay out its rows so getChildAt returns them.
        shadowOf(Looper.getMainLooper()).idle();

        ListView payments = activity.findViewById(R.id.lv_payment_methods);
        assertEquals(2, payments.getChildCount()); // both rows drawn
        View card = payments.getChildAt(1);
        assertEquals("Card", ((TextView) card.findViewById(R.id.name)).getText().toString());
        // Row 1 is the card; both its method code and its label come back on the request.
        RideRequest result = choose(activity, 1);
        assertEquals("credit_card", result.paymentType);
        assertEquals("Card", result.paymentDisplayName);
    }

    @Test
    public void theServersInAppCardIsTheCardRowWithTheFavouriteCard() {
        StubApi.signIn();
        StubApi.enterArea("{\"code\":\"sp\"}");
        // Services stored in the server's own JSON form, which Gson's lenient parser reads with
        // unquoted keys and single quotes; the second method is epay.
        StubApi.server().rides.putServices(Arrays.asList(JsonParser.parseString("{param: 'taxi', description: 'Taxi',"
                + " payment_methods: [{method: 'money', translation: 'Cash'}, {method: 'epay', translation: 'Card in the app'}]}")
                .getAsJsonObject()));
        // The card saved here is the one the card row's details show below.
        CreditCardRecord.create("card1", "RIDER", "visa", "1111", null, true).save();
        // A one-element array lets the callback store the response, since locals captured by a
        // lambda must be effectively final.
        AroundCarsResponse[] around = new AroundCarsResponse[1];
        new RideEndpoint().getAroundCars(-23.5614, -46.6559, 1000, response -> around[0] = response);
        // The response arrives through the callback, so the test polls until it is set.
        waitFor(() -> around[0] != null);
        RideRequest request = new RideRequest();
        // The first service the server returned, from putServices, gives the screen its payment
        // rows.
        request.selectService(around[0].getServiceFilters().get(0));
        Intent intent = new Intent().putExtra(PaymentAndPromotionsActivity.RIDE_REQUEST_EXTRA, request);
        PaymentAndPromotionsActivity activity = Robolectric.buildActivity(PaymentAndPromotionsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View card = ((ListView) activity.findViewById(R.id.lv_payment_methods)).getChildAt(1);
        // The epay method becomes row 1, and its details show the saved card by brand and last
        // four digits.
        assertEquals("VISA **** 1111", ((TextView) card.findViewById(R.id.details)).getText().toString());
    }

    @Test
    public void driverConnectOffersTheStartAreasInAppCardAsTheAppsCardRow() {
        StubApi.signIn();
        StubApi.enterArea("{code: 'sp', request_options: " + HostStart.REQUEST_OPTIONS + "}"); // the start command's area
        RideRequest request = new RideRequest();
        request.getFilters(); // the area's, as Driver Connect's request (it has none) reads them
        Intent intent = new Intent().putExtra(PaymentAndPromotionsActivity.RIDE_REQUEST_EXTRA, request)
                .putExtra(PaymentAndPromotionsActivity.DRIVER_CONNECT_EXTRA, true);
        PaymentAndPromotionsActivity activity = Robolectric.buildActivity(PaymentAndPromotionsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView payments = activity.findViewById(R.id.lv_payment_methods);
        View card = payments.getChildAt(1);
        // The area's request options give row 1 the label 'Card in the app'.
        assertEquals("Card in the app", ((TextView) card.findViewById(R.id.name)).getText().toString());
        RideRequest result = choose(activity, 1);
        assertEquals("regular", result.paymentType); // with no card stored, Driver Connect opens add card for it
    }

    @Test
    public void voucherLimitsThePaymentsAndIsReturnedWithTheRequest() {
        StubApi.signIn();
        // Area options with two payment values, money and regular, which the request reads through
        // getFilters below.
        StubApi.enterArea("{\"code\":\"sp\",\"request_options\":{\"payment\":{\"name\":\"payment\",\"default\":\"money\",\"values\":["
                + "{\"param\":\"money\",\"txt\":\"Money\"},{\"param\":\"regular\",\"txt\":\"Credit card\"}]}}}");
        // Stored as upper-case FREE10 while the field gets free10, so the lookup must not depend
        // on case; only regular is allowed.
        StubApi.server().promotions.putVoucher("FREE10", JsonParser.parseString("{\"message\":\"10% off\",\"discount\":\"10\","
                + "\"payment_methods\":[{\"param\":\"regular\",\"txt\":\"Credit card\"}],\"service_filter\":[],\"promotion_id\":\"promo-1\"}").getAsJsonObject());
        RideRequest request = new RideRequest();
        request.getFilters();
        Intent intent = new Intent().putExtra(PaymentAndPromotionsActivity.RIDE_REQUEST_EXTRA, request);
        PaymentAndPromotionsActivity activity = Robolectric.buildActivity(PaymentAndPromotionsActivity.class, intent).setup().get();
        ListView payments = activity.findViewById(R.id.lv_payment_methods);
        // getAdapter().getCount() reads the adapter's data, so unlike getChildCount it needs no
        // layout pass first.
        assertEquals(2, payments.getAdapter().getCount());

        EditText voucher = activity.findViewById(R.id.et_voucher);
        voucher.setText("free10");
        voucher.onEditorAction(voucher.getImeOptions() & EditorInfo.IME_MASK_ACTION); // the keyboard's action key the field offers
        // The voucher answer comes back later; once it does, the list narrows to the one allowed
        // method.
        waitFor(() -> payments.getAdapter().getCount() == 1);
        activity.findViewById(R.id.btn_save_changes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        RideRequest result = shadowOf(activity).getResultIntent().getParcelableExtra(PaymentAndPromotionsActivity.RIDE_REQUEST_EXTRA);
        // The code comes back lower case, as it was typed.
        assertEquals("free10", result.voucherCode);
        assertEquals("promo-1", result.promotionId);
        // regular is the only method left, so it becomes the chosen payment.
        assertEquals("regular", result.paymentType);
    }

    @Test
    public void aVoucherForSomeServicesAppliesWithoutTheServiceList() {
        StubApi.signIn();
        StubApi.enterArea("{\"code\":\"sp\",\"request_options\":{\"payment\":{\"name\":\"payment\",\"default\":\"money\",\"values\":["
                + "{\"param\":\"money\",\"txt\":\"Money\"},{\"param\":\"regular\",\"txt\":\"Credit card\"}]}}}");
        // service_filter names taxi, yet the request built below holds no service list.
        StubApi.server().promotions.putVoucher("TAXI10", JsonParser.parseString("{\"message\":\"10% off\",\"discount\":\"10\","
                + "\"payment_methods\":[{\"param\":\"regular\",\"txt\":\"Credit card\"}],\"service_filter\":[\"taxi\"],\"promotion_id\":\"promo-2\"}").getAsJsonObject());
        RideRequest request = new RideRequest();
        request.getFilters();
        Intent intent = new Intent().putExtra(PaymentAndPromotionsActivity.RIDE_REQUEST_EXTRA, request)
                .putExtra(PaymentAndPromotionsActivity.DRIVER_CONNECT_EXTRA, true); // Driver Connect sends no service list
        PaymentAndPromotionsActivity activity = Robolectric.buildActivity(PaymentAndPromotionsActivity.class, intent).setup().get();

        EditText voucher = activity.findViewById(R.id.et_voucher);
        voucher.setText("taxi10");
        voucher.onEditorAction(voucher.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        ListView payments = activity.findViewById(R.id.lv_payment_methods);
        // Narrowing to one row shows the voucher was accepted even without a service list.
        waitFor(() -> payments.getAdapter().getCount() == 1);
        activity.findViewById(R.id.btn_save_changes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RideRequest result = shadowOf(activity).getResultIntent().getParcelableExtra(PaymentAndPromotionsActivity.RIDE_REQUEST_EXTRA);
        // The promotion still applies although no service list was sent.
        assertEquals("promo-2", result.promotionId);
    }

    /** Taps the chooser's row at position and saves: the request the confirmation gets back. */
    private static RideRequest choose(PaymentAndPromotionsActivity activity, int position) {
        ListView payments = activity.findViewById(R.id.lv_payment_methods);
        // Clicks with the drawn row view, so the rows must already be laid out; the position
        // doubles as the row id.
        payments.performItemClick(payments.getChildAt(position), position, position);
        activity.findViewById(R.id.btn_save_changes).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // Butterknife's click guard takes clicks again
        // The save sets the result intent, which carries the updated request.
        return shadowOf(activity).getResultIntent().getParcelableExtra(PaymentAndPromotionsActivity.RIDE_REQUEST_EXTRA);
    }
}
