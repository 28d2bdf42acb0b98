/*
 * Robolectric tests that drive the App-era screens and services against the server reached through
 * StubApi.server(). Each test first puts the app into a known state with AppEra.host or
 * AppEra.signIn, or seeds data on the server through its appEra helpers. It then builds the
 * activity or service from an intent, clicks its views, and reads the screen, the next started
 * activity, toasts and dialogs, or the requests the server received. Results that come later are
 * awaited with waitFor on a condition rather than a fixed sleep. The phone tests share phoneOwner
 * and read the code that was sent from Outbox.lastCode.
 */
package br.com.bravono.appera;

import static br.com.bravono.StubApi.call;
import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.AppEra;
import br.com.bravono.EasyHandler;
import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.data.Address;
import br.com.bravono.data.Area;
import br.com.bravono.data.Customer;
import br.com.bravono.data.Promotion;
import br.com.bravono.data.RideRequest;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.request.ListCardsHttpHandler;
import br.com.bravono.ride.confirmation.ConfirmAddressActivity;
import br.com.bravono.ui.ChangePasswordCorporateActivity;
import br.com.bravono.ui.EditPaymentListActivity;
import br.com.bravono.ui.InsertCodeActivity;
import br.com.bravono.ui.InsertPromoCode;
import br.com.bravono.ui.PromotionDetailActivity;
import br.com.bravono.ui.RideHistoryDetailActivity;
import br.com.bravono.ui.RideHistoryListActivity;
import br.com.bravono.ui.VerifyPhoneActivity;
import br.com.bravono.ui.adapter.RideHistoryAdapter;
import br.com.bravono.util.CreditCardManager;

import br.com.garnorex.location.LocationTrackingService;

import com.github.davidmoten.geo.GeoHash;
import com.github.davidmoten.geo.LatLong;
import com.google.gson.JsonParser;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The App-era screens around the ride: a promotion, a past ride (the history's buttons with their art), the promo code, the corporate confirmation, the cards to remove, and the position service. */
@RunWith(RobolectricTestRunner.class)
public class AppEraScreensTest {

    /**
     * Reaches StubApi.server() once before any test, so every test of the class uses the same
     * server and its baseUrl.
     */
    @BeforeClass
    public static void startServer() {
        StubApi.server();
    }

    @Test
    public void aPromotionsCallButtonTakesThePickUpToTheConfirmation() {
        AppEra.host();
        Area area = new Area();
        area.code = "SP";
        // The area's extra is JSON whose payment_methods value is itself a JSON string, hence the
        // double escaping; only its values array, [{"param":"money"}], is expected to reach the
        // confirmation as the paymentMethods extra.
        area.extra = "{\"csymbol\":\"R$\",\"payment_methods\":\"{\\\"values\\\":[{\\\"param\\\":\\\"money\\\"}]}\"}";
        App.getInstance().setCurrentArea(area);
        Promotion promotion = new Promotion();
        // The banner URL points at the server so the web view's last loaded URL can be compared
        // with it exactly.
        promotion.detailUrl = StubApi.server().baseUrl() + "/promotions/p1";
        RideRequest ride = new RideRequest();
        ride.address = new Address();
        ride.address.street = "Rua Augusta";
        ride.address.latitude = -23.5614;
        ride.address.longitude = -46.6559;
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PromotionDetailActivity.class)
                .putExtra("promotion", promotion).putExtra("rideRequest", ride);
        // setup() runs create, start, post-create, resume and visible, so the views are filled
        // from the extras before they are read.
        PromotionDetailActivity activity = Robolectric.buildActivity(PromotionDetailActivity.class, start).setup().get();

        assertEquals("Rua Augusta", ((TextView) activity.findViewById(R.id.address)).getText().toString());
        assertEquals(promotion.detailUrl, shadowOf((WebView) activity.findViewById(R.id.bannerWebview)).getLastLoadedUrl());
        // Robolectric records the started confirmation intent instead of launching it, and
        // getNextStartedActivity takes it off that record.
        activity.findViewById(R.id.btCallTaxi).performClick();

        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmAddressActivity.class.getName(), confirm.getComponent().getClassName());
        assertTrue(confirm.getBooleanExtra("isPromotion", false));
        // A decoded geohash gives the centre of its cell, not the exact point, so the pickup
        // coordinates are compared within 0.001 degrees.
        LatLong pickUp = GeoHash.decodeHash(((RideRequest) confirm.getSerializableExtra("rideRequest")).geohash);
        assertEquals(-23.5614, pickUp.getLat(), 0.001);
        assertEquals(-46.6559, pickUp.getLon(), 0.001);
        assertEquals("[{\"param\":\"money\"}]", confirm.getStringExtra("paymentMethods"));
    }

    @Test
    public void theMonthsRidesFromTheServerAreListedAndOneShowsItsDetail() {
        Customer customer = AppEra.signIn("yara@example.com", "Yara");
        // A ride is created, given a driver and rated 1, so the history has exactly one finished
        // ride to list.
        String rideId = call("POST", "/v1/rides", customer.token, "geohash", "6gyf4bf8m", "street", "Rua Augusta")
                .getAsJsonObject().get("ride_request_id").getAsString();
        // The driver JSON carries the name and plate that the row and the detail screen are later
        // checked for.
        StubApi.server().appEra.assignDriver(rideId, JsonParser.parseString("{\"name\":\"Joao\",\"phone\":\"11988887777\",\"photo\":\"\","
                + "\"is_messaging_capable\":false,\"car\":{\"model\":\"Prius\",\"license_plate\":\"ABC1234\"}}").getAsJsonObject());
        call("POST", "/v1/rides/rate", customer.token, "ride_request_id", rideId, "rating", "1");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RideHistoryListActivity.class).putExtra("customer", customer);
        RideHistoryListActivity list = Robolectric.buildActivity(RideHistoryListActivity.class, start).setup().get();
        ListView rides = list.findViewById(android.R.id.list);

        // While loading, the adapter holds a single LOADING item, so a count of 1 alone is not
        // enough; that item must also be something other than LOADING.
        waitFor(() -> rides.getAdapter().getCount() == 1 && rides.getAdapter().getItem(0) != RideHistoryAdapter.LOADING);
        // getView with a null convertView builds a fresh row, so its text can be read without the
        // list being laid out.
        View row = rides.getAdapter().getView(0, null, rides);
        assertEquals("Joao", ((TextView) row.findViewById(R.id.row_ride_txt_ride_name)).getText().toString());
        // Clicking the first row starts the detail screen, and the recorded intent is then used to
        // build that activity.
        shadowOf(rides).performItemClick(0);

        Intent detail = shadowOf(list).getNextStartedActivity();
        RideHistoryDetailActivity activity = Robolectric.buildActivity(RideHistoryDetailActivity.class, detail).setup().get();
        assertEquals("Rua Augusta", ((TextView) activity.findViewById(R.id.txtOrigin)).getText().toString());
        assertEquals("ABC1234", ((TextView) activity.findViewById(R.id.txtPlate)).getText().toString());
        // The ride was rated 1, and the detail screen is expected to show that as the good-rating
        // text.
        assertEquals(activity.getString(R.string.ride_history_good_rating), ((TextView) activity.findViewById(R.id.txtRating)).getText().toString());
    }

    @Test
    public void theRideHistorysButtonsShowTheirPlaceholderArt() {
        Customer customer = AppEra.signIn("zelia@example.com", "Zelia");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RideHistoryListActivity.class).putExtra("customer", customer);
        RideHistoryListActivity list = Robolectric.buildActivity(RideHistoryListActivity.class, start).setup().get();
        // The date search opens a dialog, so the year and month arrows are looked up in that
        // dialog rather than in the activity.
        list.findViewById(R.id.searchDate).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        for (View button : new View[]{list.findViewById(R.id.home), date.findViewById(R.id.yearUp), date.findViewById(R.id.yearDown),
                date.findViewById(R.id.monthUp), date.findViewById(R.id.monthDown)}) {
            // A positive intrinsic height shows that each button holds a drawable with real
            // dimensions; a missing drawable would throw here.
            assertTrue(((ImageButton) button).getDrawable().getIntrinsicHeight() > 0);
        }
    }

    @Test
    public void aTypedPromoCodeIsShownValid() {
        AppEra.host();
        // No intent is given, so the promo code screen starts from its default launch intent.
        InsertPromoCode activity = Robolectric.buildActivity(InsertPromoCode.class).setup().get();
        EditText code = activity.findViewById(R.id.edtPromoCode);

        code.setText("EASY10");
        activity.findViewById(R.id.btValidatePromoCode).performClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.addPromoCodeMsg).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.addPromoCodeResult).getVisibility());
        // Validity is read from the field's text colour, which is expected to become
        // valid_promo_code once EASY10 is checked.
        assertEquals(activity.getResources().getColor(R.color.valid_promo_code), code.getCurrentTextColor());
        // isFinishing is true as soon as finish has been called, before the activity is destroyed.
        activity.findViewById(R.id.btClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCorporateConfirmationCountsItsTimeDown() {
        AppEra.host();
        ChangePasswordCorporateActivity activity = Robolectric.buildActivity(ChangePasswordCorporateActivity.class).setup().get();
        TextView time = activity.findViewById(R.id.act_confirmation_txt_wait_time);

        // The decor view is the root of the whole window, so drawing it also draws the timer text.
        View screen = activity.getWindow().getDecorView();

        // drawn at each look, as a shown screen is, so that a text set off the screen's thread meets its check
        waitFor(() -> {
            screen.draw(new Canvas());
            return "00:25".equals(time.getText().toString());
        });
        assertEquals(activity.getString(R.string.user_email), ((TextView) activity.findViewById(R.id.act_edit_password_corporate_txt_email)).getText().toString());
    }

    @Test
    public void checkedCardsAreRemovedHereAndOnTheServer() {
        Customer customer = AppEra.signIn("zeca@example.com", "Zeca");
        // Two cards are put on the server for this customer, a visa ending 1111 and a mastercard
        // ending 2222.
        StubApi.server().appEra.putCard("zeca@example.com", JsonParser.parseString("{\"cc_flag\":\"visa\",\"cc_number\":\"1111\",\"cc_name\":\"ZECA A\"}").getAsJsonObject());
        StubApi.server().appEra.putCard("zeca@example.com", JsonParser.parseString("{\"cc_flag\":\"mastercard\",\"cc_number\":\"2222\",\"cc_name\":\"ZECA B\"}").getAsJsonObject());
        App app = App.getInstance();
        // loadCreditCards sends the list request and the CreditCardManager's handler stores the
        // answer, which is why the next step waits for two saved records.
        app.requestHandler.loadCreditCards(customer, new CreditCardManager().getLoadCreditCardHandler(customer, app));
        waitFor(() -> CreditCardRecord.listAll().size() == 2);
        // The edit screen is built only after both records exist, so its list is filled from them.
        EditPaymentListActivity activity = Robolectric.buildActivity(EditPaymentListActivity.class).setup().get();
        ListView list = activity.findViewById(android.R.id.list);

        // Row 1 is the mastercard ending 2222; a non-null lastDigits shows that the row's record
        // has been fully read.
        waitFor(() -> list.getAdapter().getCount() == 2 && ((CreditCardRecord) list.getAdapter().getItem(1)).lastDigits != null);
        View row = list.getAdapter().getView(1, null, list);
        // The number is masked, with only the last four digits shown.
        assertEquals("XXXX-XXXX-XXXX-2222", ((TextView) row.findViewById(R.id.number)).getText().toString());
        // Checking the row's box marks its card; the erase button and the dialog's YES then remove
        // the marked card.
        row.findViewById(R.id.selectCreditCard).performClick();
        activity.findViewById(R.id.btErase).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btYES).performClick();

        waitFor(activity::isFinishing);
        // The row's tag is the CreditCardRecord it shows, so its cardId names the DELETE the
        // server should receive.
        String removed = ((CreditCardRecord) row.getTag()).cardId;
        // received() holds each request as method, path and body, here an empty JSON body.
        waitFor(() -> StubApi.server().appEra.received().contains("DELETE /cards/" + removed + " {}"));
        assertEquals(1, CreditCardRecord.listAll().size());
        assertEquals("1111", CreditCardRecord.listAll().get(0).lastDigits);
    }

    @Test
    public void aCardOfAnUnknownFlagLeavesTheCardsAfterItSaved() {
        Customer customer = AppEra.signIn("zilda@example.com", "Zilda");
        // A hipercard is put first and then a visa; the only saved record expected is the visa
        // ending 4444.
        StubApi.server().appEra.putCard("zilda@example.com", JsonParser.parseString("{\"cc_flag\":\"hipercard\",\"cc_number\":\"3333\",\"cc_name\":\"ZILDA A\"}").getAsJsonObject());
        StubApi.server().appEra.putCard("zilda@example.com", JsonParser.parseString("{\"cc_flag\":\"visa\",\"cc_number\":\"4444\",\"cc_name\":\"ZILDA B\"}").getAsJsonObject());
        App app = App.getInstance();

        app.requestHandler.loadCreditCards(customer, new CreditCardManager().getLoadCreditCardHandler(customer, app));

        waitFor(() -> CreditCardRecord.listAll().size() == 1 && "4444".equals(CreditCardRecord.listAll().get(0).lastDigits));
    }

    @Test
    public void aCardListLostOnTheNetworkIsAnsweredAsFailed() {
        // The main looper is not idled before the check, so the failure message is seen while it
        // is still queued on this handler.
        Handler caller = new Handler(Looper.getMainLooper());

        // onFailure is called directly with an IOException and a null second argument, and no
        // request is made.
        new ListCardsHttpHandler(caller).onFailure(new IOException("offline"), null);

        assertTrue(caller.hasMessages(EasyHandler.REQUEST_FAILED));
    }

    @Test
    public void thePositionServiceKeepsTheLatestFix() {
        Application application = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled first so the service has an enabled provider to listen to.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationTrackingService.startInBackground(application);
        // startInBackground only asks for the service to start; Robolectric records that intent,
        // and the service is built from it by hand.
        Intent started = shadowOf(application).getNextStartedService();
        // create and startCommand(0, 1) run onCreate and onStartCommand with no flags and start id
        // 1.
        ServiceController<LocationTrackingService> service = Robolectric.buildService(LocationTrackingService.class, started).create().startCommand(0, 1);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-23.5614);
        fix.setLongitude(-46.6559);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to the listeners registered on the location manager.
        shadowOf(manager).simulateLocation(fix);

        // getLatestLocation is static, so the latest fix is read without a reference to the
        // service instance.
        waitFor(() -> LocationTrackingService.getLatestLocation() != null);
        // The same doubles pass through unchanged, so they are compared within 1e-9.
        assertEquals(-23.5614, LocationTrackingService.getLatestLocation().getLatitude(), 1e-9);
        assertEquals(-46.6559, LocationTrackingService.getLatestLocation().getLongitude(), 1e-9);
        // Destroying the service stops it before the test ends.
        service.destroy();
    }

    /**
     * Hosts the app and returns a customer with only dial code +55 and the given phone set; the
     * verify screens receive it as the customer extra.
     */
    private static Customer phoneOwner(String phone) {
        AppEra.host();
        Customer customer = new Customer();
        customer.dialCode = "+55";
        customer.phone = phone;
        return customer;
    }

    @Test
    public void aPhoneNumberIsConfirmedByTheCodeItsSmsBrings() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECEIVE_SMS); // the app may read SMS
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VerifyPhoneActivity.class).putExtra("customer", phoneOwner("11999990000"));
        VerifyPhoneActivity activity = Robolectric.buildActivity(VerifyPhoneActivity.class, start).setup().get();

        // With RECEIVE_SMS granted, the code is expected to be taken from the arriving SMS, so the
        // screen finishes with RESULT_OK and nothing is typed.
        activity.findViewById(R.id.verifyButton).performClick();

        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aSentCodeTypedByHandConfirmsTheNumberAndAWrongOneIsRefused() {
        // RECEIVE_SMS is not granted here, so the code has to be typed on the manual entry screen.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VerifyPhoneActivity.class).putExtra("customer", phoneOwner("11999990000"));
        VerifyPhoneActivity activity = Robolectric.buildActivity(VerifyPhoneActivity.class, start).setup().get();
        activity.findViewById(R.id.verifyButton).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the code sent; the app, which may not read SMS, waits
        activity.findViewById(R.id.insertManually).performClick();
        // The manual entry screen is built from the intent that the verify screen started.
        InsertCodeActivity insert = Robolectric.buildActivity(InsertCodeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();

        ((EditText) insert.findViewById(R.id.code)).setText("12345");
        // 12345 is expected to be refused, so once the looper has run the answer the screen must
        // still be open.
        insert.findViewById(R.id.sendCode).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!insert.isFinishing());
        ((EditText) insert.findViewById(R.id.code)).setText(stubs.outbox.Outbox.lastCode());
        // The code last recorded in the Outbox is the one that was sent, so typing it confirms the
        // number.
        insert.findViewById(R.id.sendCode).performClick();
        waitFor(insert::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(insert).getResultCode());
    }

    @Test
    public void aCodeAskedTwiceAndTypedByHandSendsNoFurtherCode() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VerifyPhoneActivity.class).putExtra("customer", phoneOwner("11999990000"));
        // The first screen asks for a code, and the looper runs so that code is sent before the
        // second screen opens.
        Robolectric.buildActivity(VerifyPhoneActivity.class, start).setup().get().findViewById(R.id.verifyButton).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // back on the screen within the minute, the number is asked again: the resend waits 10 s
        VerifyPhoneActivity activity = Robolectric.buildActivity(VerifyPhoneActivity.class, start).setup().get();
        // insertManually is clicked straight after the second verify, before the looper runs any
        // delayed resend.
        activity.findViewById(R.id.verifyButton).performClick();
        activity.findViewById(R.id.insertManually).performClick();
        InsertCodeActivity insert = Robolectric.buildActivity(InsertCodeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The code is read before typing, while it is still the first one sent.
        String code = stubs.outbox.Outbox.lastCode();

        ((EditText) insert.findViewById(R.id.code)).setText(code);
        insert.findViewById(R.id.sendCode).performClick();
        waitFor(insert::isFinishing);

        // Eleven seconds is one more than the ten-second resend delay, so a pending resend would
        // have run by now; an unchanged last code shows none was sent after the confirmation.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        assertEquals(code, stubs.outbox.Outbox.lastCode());
    }

    @Test
    public void aTooShortNumberIsRefusedAndAskedAgain() {
        // The four digits of 1199 are expected to be refused as too short, so no code is asked
        // for.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VerifyPhoneActivity.class).putExtra("customer", phoneOwner("1199"));
        VerifyPhoneActivity activity = Robolectric.buildActivity(VerifyPhoneActivity.class, start).setup().get();

        activity.findViewById(R.id.verifyButton).performClick();

        // The refusal comes as a toast, so waitFor polls the latest toast's text until it matches.
        waitFor(() -> activity.getString(R.string.error_invalid_number_length).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.verifyPhone).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.waitingPinArea).getVisibility());
    }

    @Test
    public void aTypedCodeWithNoneSentIsRefused() {
        AppEra.host();
        // A phone extra is given but no verify ran first, so there is no code session for the
        // typed 1234.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InsertCodeActivity.class).putExtra("phone", "+5511999990000");
        InsertCodeActivity activity = Robolectric.buildActivity(InsertCodeActivity.class, start).setup().get();

        ((EditText) activity.findViewById(R.id.code)).setText("1234");
        activity.findViewById(R.id.sendCode).performClick();

        waitFor(() -> activity.getString(R.string.error_invalid_session).equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open after the refusal so that a code can be typed again.
        assertTrue(!activity.isFinishing());
    }
}
