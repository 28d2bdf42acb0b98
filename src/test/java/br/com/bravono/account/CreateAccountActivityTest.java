package br.com.bravono.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import br.com.bravono.R;
import br.com.bravono.account.create.CreateAccountActivity;
import br.com.bravono.login.LoginActivityTest;
import br.com.bravono.repositories.customer.CustomerRepository;

import com.google.gson.JsonObject;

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

/** Creating an account: the form's customer is registered with the API stand-in and kept signed in, by name. */
@RunWith(RobolectricTestRunner.class)
public class CreateAccountActivityTest {

    private static BravonoServer server;

    @BeforeClass
    public static void startServer() {
        server = BravonoServer.start();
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
    public void registersTheFormsCustomer() throws Exception {
        CreateAccountActivity activity = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        // Waits up to 3 seconds for the dial-code field to be filled, because the phone sent to
        // the server is built with that code.
        LoginActivityTest.waitForReply(() -> !((android.widget.TextView) activity.findViewById(R.id.ddi)).getText().toString().isEmpty(), 3000);

        ((EditText) activity.findViewById(R.id.user)).setText("Bia Souza");
        ((EditText) activity.findViewById(R.id.email)).setText("bia@mail.example");
        ((EditText) activity.findViewById(R.id.phone)).setText("(11) 98765-4321");
        ((EditText) activity.findViewById(R.id.password)).setText("secret2");
        activity.findViewById(R.id.btComplete).performClick();
        // Both conditions are needed. The server record appears once the request is handled, but
        // the token appears only after the app has saved the answer, so waiting on the first alone
        // could check too early. The wait allows up to 10 seconds.
        LoginActivityTest.waitForReply(() -> server.customer("bia@mail.example") != null
                && CustomerRepository.getInstance().getCustomer().hasToken(), 10000);

        JsonObject stored = server.customer("bia@mail.example");
        assertNotNull(stored);
        assertEquals("Bia Souza", stored.get("name").getAsString());
        // the phone goes with the dial code of the country picked for the device's locale
        assertEquals("+1" + "11987654321", stored.get("phone").getAsString());
        // The repository keeps exactly the token that the server issued for this customer.
        assertEquals(stored.get("token").getAsString(), CustomerRepository.getInstance().getCustomer().token);
        // the drawer's header greets the signed-in customer by the name's parts
        assertEquals("Bia", CustomerRepository.getInstance().getCustomer().firstName);
        assertEquals("Souza", CustomerRepository.getInstance().getCustomer().lastName);
    }
}
