package br.com.bravono.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.models.Customer;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.ui.EditMyPinActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import br.com.bravono.host.LocalServices;
import br.com.bravono.location.LocationTrackingService;

import stubs.bravono.BravonoServer;

/** Sign-in with e-mail and password against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static BravonoServer server;

    @BeforeClass
    public static void startServer() {
        server = BravonoServer.start();
        StubApi.call("POST", "/customer", null, "name", "Ana", "email", "ana@mail.example", "phone", "5511987654321",
                "password", "secret1", "country", "BR");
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
    public void signInStoresTheSessionAndAsksForAPin() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();

        ((EditText) activity.findViewById(R.id.password)).setText("wrong");
        ((EditText) activity.findViewById(R.id.login)).setText("ana@mail.example");
        activity.findViewById(R.id.btSend).performClick();
        waitForReply(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals(activity.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        assertNull(CustomerRepository.getInstance().getCustomer().token);

        ((EditText) activity.findViewById(R.id.password)).setText("secret1");
        activity.findViewById(R.id.btSend).performClick();
        waitForReply(() -> CustomerRepository.getInstance().getCustomer().hasToken(), 10000);

        Customer signedIn = CustomerRepository.getInstance().getCustomer();
        assertEquals("ana@mail.example", signedIn.email);
        assertEquals(server.customer("ana@mail.example").get("token").getAsString(), signedIn.token);
        // the stand-in's customer has no PIN yet: sign-in goes on to set one
        waitForReply(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditMyPinActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Lets the main looper run the replies that the HTTP threads post, until the condition holds. */
    public static void waitForReply(java.util.function.BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
    }
}
