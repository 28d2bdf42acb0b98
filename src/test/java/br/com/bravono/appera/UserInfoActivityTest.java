/*
 * Robolectric tests of the profile screen. Each test builds UserInfoActivity against the stub API
 * server after putting the app into one of three sign-in states. The first stores a customer
 * through AppEra.signIn, seeds two finished rides on the server, and then waits for the server's
 * details. The second registers a customer over POST /customer and signs in through LoginActivity
 * before the screen opens. The third calls only AppEra.host() and expects the screen to start the
 * sign-in instead.
 */
package br.com.bravono.appera;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.AppEra;
import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.ui.UserInfoActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The App-era profile: the signed-in customer's details from the older API with the last ride, also after the built
 * sign-in; signed out, it asks for sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        // Touching StubApi.server() once here brings the server up before any test runs; the tests
        // call it again to reach its ride stores.
        StubApi.server();
    }

    @Test
    public void showsTheSignedInCustomerFromTheServer() {
        AppEra.signIn("ana@example.com", "Ana Lima");
        // A single driver object is shared by both rides, so only the time and origin differ
        // between them.
        JsonObject driver = JsonParser.parseString("{\"name\":\"Joao\",\"car\":{\"model\":\"Prius\"}}").getAsJsonObject();
        StubApi.server().appEra.putFinishedRide("ana@example.com", "2026-12-01 18:40:00", "Avenida Paulista", driver);
        // This ride is dated before the one seeded above, so the origin asserted below can only
        // come from choosing the later ride, not the last one stored.
        StubApi.server().appEra.putFinishedRide("ana@example.com", "2026-11-03 09:15:00", "Rua Augusta", driver);

        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        // the stored customer shows first; the server's details bring the name and the latest of the stored rides
        TextView name = activity.findViewById(R.id.user_name);
        // The server's answer arrives asynchronously, so the test polls until the upper-cased name
        // shows; the asserts after it then run against a screen that already holds the server's
        // details.
        waitFor(() -> "ANA LIMA".equals(name.getText().toString()));
        assertEquals("ana@example.com", ((TextView) activity.findViewById(R.id.UserEmail)).getText().toString());
        assertEquals("Avenida Paulista", ((TextView) activity.findViewById(R.id.txtOrigin)).getText().toString());
        // isShown needs the tab and every parent above it to be visible, so this fails if the
        // last-ride section is hidden anywhere up the tree.
        assertTrue(activity.findViewById(R.id.tabLastRide).isShown());
    }

    @Test
    public void showsTheCustomerSignedInOnTheBuiltSignIn() {
        AppEra.host();
        // Registers the account the login below will match; after the path and the null token, the
        // arguments alternate field name and value.
        StubApi.call("POST", "/customer", null, "name", "Dora Reis", "email", "dora@example.com", "phone", "5511911112222",
                "password", "secret1", "country", "BR");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login)).setText("dora@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        login.findViewById(R.id.btSend).performClick();
        // Sign-in completes asynchronously, and the repository's customer has a token only after
        // the server accepts the credentials, so the profile is built only after that.
        waitFor(() -> CustomerRepository.getInstance().getCustomer().hasToken());

        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        // the customer the built sign-in stored shows at once (signed out, the screen would open the sign-in instead)
        assertEquals("DORA REIS", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void signedOutOpensSignIn() {
        AppEra.host();
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        // Setup alone must start LoginActivity; if nothing were started, getNextStartedActivity
        // would return null and getComponent would throw.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
