/*
 * Checks three screens once a customer is signed in. AppEra.signIn runs first, then OlderAccount
 * fills the account and area from the stub server. After that, the ride history must list one ride
 * named "Carlos Souza", the phone screen must get the customer extra and show the stored phone,
 * and the pending-payment screen must come to show 18.50. The list and the payment value are read
 * through waitFor, since neither is ready when setup returns.
 */
package br.com.bravono.host;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.AppEra;
import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.data.Customer;
import br.com.bravono.ui.PaymentPendingActivity;
import br.com.bravono.ui.RideHistoryListActivity;
import br.com.bravono.ui.VerifyPhoneActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.bravono.BravonoServer;

/**
 * The G1 screens under the start command's older sign-in: the known customer's pending payment and history from
 * the older API, and the customer extra and current area that the G1 home gave its screens.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderAccountTest {

    /**
     * Starting the stub server here brings it up before any test runs; the test calls
     * StubApi.server() again to hand the server to OlderAccount.
     */
    @BeforeClass
    public static void startServer() {
        StubApi.server();
    }

    /**
     * Stops the server once every test in the class has run.
     */
    @AfterClass
    public static void stopServer() {
        BravonoServer.stopRunning();
    }

    @Test
    public void theG1ScreensGetTheCustomerItsAreaPaymentAndRides() throws Exception {
        AppEra.signIn("known@example.com", "Rider");
        OlderAccount.fill(StubApi.server(), "known@example.com");
        OlderAccount.area(StubApi.server(), -23.5614, -46.6559);
        Intent history = new Intent(RuntimeEnvironment.getApplication(), RideHistoryListActivity.class);
        // The area's coordinates go in as strings, and the very next assertion expects the current
        // area code to be HOST.
        OlderAccount.asTheG1Home(history, new String[] {"-23.5614", "-46.6559"});
        assertEquals("HOST", App.getInstance().getCurrentArea().code);

        RideHistoryListActivity list = Robolectric.buildActivity(RideHistoryListActivity.class, history).setup().get();
        ListView rides = list.findViewById(android.R.id.list);
        // Waits until the adapter holds exactly one row and that row has the ride-name view, so
        // the next line's cast and getText do not hit a missing row or view.
        waitFor(() -> rides.getAdapter().getCount() == 1 && rides.getAdapter().getView(0, null, rides).findViewById(R.id.row_ride_txt_ride_name) != null);
        assertEquals("Carlos Souza", ((TextView) rides.getAdapter().getView(0, null, rides).findViewById(R.id.row_ride_txt_ride_name)).getText().toString());

        Customer stored = Customer.getFromPreferences(); // the phone as the API's customer gives it, stored at sign-in
        // The screen is expected to show the country code and number joined: "55" + "11987654321"
        // gives "5511987654321", which the assertion below formats into verify_number.
        stored.phoneDdi = "55";
        stored.phoneNumber = "11987654321";
        stored.save(RuntimeEnvironment.getApplication());
        Intent verify = new Intent(RuntimeEnvironment.getApplication(), VerifyPhoneActivity.class);
        // No coordinates are passed here; the customer extra the intent then carries must still
        // hold the signed-in email.
        OlderAccount.asTheG1Home(verify, null);
        assertEquals("known@example.com", ((Customer) verify.getSerializableExtra("customer")).email);
        VerifyPhoneActivity phone = Robolectric.buildActivity(VerifyPhoneActivity.class, verify).setup().get();
        assertEquals(phone.getString(R.string.verify_number, "5511987654321"), ((TextView) phone.findViewById(R.id.phone)).getText().toString());

        // Built with no intent, so the 18.50 it waits for cannot come from extras and must come
        // from the state set up earlier in this test.
        PaymentPendingActivity payment = Robolectric.buildActivity(PaymentPendingActivity.class).setup().get();
        TextView value = payment.findViewById(R.id.vlFinalValue);
        waitFor(() -> value.getText().toString().contains("18.50"));
    }
}
