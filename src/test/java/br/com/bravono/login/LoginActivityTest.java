/*
 * Drives the sign-in screen and the account screens against a local HTTP server that is started
 * once for the class. Results are read back from two places: the app's customer repository and the
 * server's stored customer record. Each test types into the views, clicks, and then calls
 * waitForReply to run the main looper until the HTTP reply has been posted back, because the
 * requests run on other threads. signIn builds a fresh LoginActivity and waits until either a
 * token is stored or the pre-sign-up form is requested, so the steps after it can rely on one of
 * those two states. The repository is cleared before every test, so no test inherits another's
 * sign-in.
 */
package br.com.bravono.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.account.PreSignUpActivity;
import br.com.bravono.models.CountryCode;
import br.com.bravono.models.Customer;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.ui.CountryCodeListActivity;
import br.com.bravono.ui.EditAccountActivity;
import br.com.bravono.ui.EditMyPinActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

    /**
     * Shared by every test in the class. It starts before the first test and stops after the last,
     * so customers registered by one test stay stored for the tests after it.
     */
    private static BravonoServer server;

    @BeforeClass
    public static void startServer() {
        server = BravonoServer.start();
        // Registers the customer that the first test signs in as. The phone is sent as one string,
        // with the dial code already joined to the number.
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
        // setup() runs create, start and resume, so the views exist and can be filled before any
        // click.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();

        ((EditText) activity.findViewById(R.id.password)).setText("wrong");
        ((EditText) activity.findViewById(R.id.login)).setText("ana@mail.example");
        // The wrong password goes first. Its error toast is the only sign that the reply arrived,
        // so the wait below is on a toast rather than on the repository.
        activity.findViewById(R.id.btSend).performClick();
        waitForReply(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals(activity.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        // A failed sign-in leaves the stored customer without a token.
        assertNull(CustomerRepository.getInstance().getCustomer().token);

        ((EditText) activity.findViewById(R.id.password)).setText("secret1");
        activity.findViewById(R.id.btSend).performClick();
        // The correct password is now typed into the same screen, and this time the wait ends once
        // the repository's customer has a token.
        waitForReply(() -> CustomerRepository.getInstance().getCustomer().hasToken(), 10000);

        Customer signedIn = CustomerRepository.getInstance().getCustomer();
        assertEquals("ana@mail.example", signedIn.email);
        // The token is compared with the one the server stored for that customer, so the app must
        // keep the server's token unchanged.
        assertEquals(server.customer("ana@mail.example").get("token").getAsString(), signedIn.token);
        // the stand-in's customer has no PIN yet: sign-in goes on to set one
        waitForReply(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditMyPinActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theSignedInCustomerEditsTheAccountAndSeesItReopened() throws Exception {
        // This customer is registered with a separate dial code and local number besides the
        // joined phone, and the edit screen's dial code field is checked against that "55" below.
        StubApi.call("POST", "/customer", null, "name", "Joana", "email", "joana@mail.example", "phone", "5511987654321",
                "phone_ddi", "55", "phone_number", "11987654321", "password", "secret1", "country", "BR");
        signIn("joana@mail.example", "secret1");
        EditAccountActivity edit = Robolectric.buildActivity(EditAccountActivity.class).setup().get();
        assertEquals("55", ((TextView) edit.findViewById(R.id.user_phone_ddi_input)).getText().toString());

        ((EditText) edit.findViewById(R.id.user_name_input)).setText("Joana Prado");
        ((EditText) edit.findViewById(R.id.user_phone_input)).setText("11912345678");
        ((EditText) edit.findViewById(R.id.user_password_input)).setText("secret");
        edit.findViewById(R.id.save_changes_button).performClick();
        // The edit screen finishes only after handling the server's reply, so isFinishing marks
        // the save as done.
        waitForReply(edit::isFinishing, 10000);
        JsonObject stored = server.customer("joana@mail.example");
        assertEquals("Joana Prado", stored.get("name").getAsString());
        // The stored phone is the dial code "55" joined with the typed "11912345678", giving
        // "5511912345678".
        assertEquals("5511912345678", stored.get("phone").getAsString());
        assertEquals("secret", stored.get("password").getAsString());
        // Only the second word of the saved full name is checked, as the customer's last name.
        assertEquals("Prado", CustomerRepository.getInstance().getCustomer().lastName); // the drawer header's second line

        // A new instance reads the values again, so these checks show the saved values were kept
        // rather than just left in the old screen's fields.
        EditAccountActivity reopened = Robolectric.buildActivity(EditAccountActivity.class).setup().get();
        assertEquals("Joana Prado", ((EditText) reopened.findViewById(R.id.user_name_input)).getText().toString());
        assertEquals("11912345678", ((EditText) reopened.findViewById(R.id.user_phone_input)).getText().toString());
    }

    @Test
    public void aNameEditKeepsTheVerifiedPhoneAndAPickedCountryIsSaved() throws Exception {
        StubApi.call("POST", "/customer", null, "name", "Lia", "email", "lia@mail.example", "phone", "5511987654321",
                "phone_ddi", "55", "phone_number", "11987654321", "password", "secret1", "country", "BR", "is_pv", "1");
        signIn("lia@mail.example", "secret1");
        EditAccountActivity edit = Robolectric.buildActivity(EditAccountActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.user_name_input)).setText("Lia Souza");
        edit.findViewById(R.id.save_changes_button).performClick();
        waitForReply(edit::isFinishing, 10000);
        assertTrue(CustomerRepository.getInstance().getCustomer().phoneVerified);

        // Portugal picked and a number of it typed: saved with the phone
        edit = Robolectric.buildActivity(EditAccountActivity.class).setup().get();
        // Tapping the dial code field starts the country list for a result. The next line answers
        // that request directly with the picked country, without running the list screen.
        edit.findViewById(R.id.user_phone_ddi_input).performClick();
        CountryCode portugal = new CountryCode();
        portugal.code = "PT";
        portugal.dialCode = "351";
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("br.com.bravono.extra.COUNTRY_CODE", portugal));
        ((EditText) edit.findViewById(R.id.user_phone_input)).setText("912345678");
        edit.findViewById(R.id.save_changes_button).performClick();
        waitForReply(edit::isFinishing, 10000);
        // The picked dial code "351" joined with the typed "912345678" gives "351912345678", so it
        // replaces the customer's earlier "55".
        assertEquals("351912345678", server.customer("lia@mail.example").get("phone").getAsString());
        assertEquals("PT", server.customer("lia@mail.example").get("country_code").getAsString());
    }

    @Test
    public void aPreSignedUpCustomerCompletesTheDataAtSignIn() throws Exception {
        server.putCustomer(JsonParser.parseString("{email: 'invited@mail.example', password: 'welcome', name: 'Marina Costa',"
                + " is_pre_sign_up: '1'}").getAsJsonObject());
        LoginActivity login = signIn("invited@mail.example", "welcome");
        // The form is started for a result. Its intent is reused below both to build the form and
        // to hand its result back to the login screen.
        Intent preSignUp = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(PreSignUpActivity.class.getName(), preSignUp.getComponent().getClassName());
        PreSignUpActivity form = Robolectric.buildActivity(PreSignUpActivity.class, preSignUp).setup().get();

        // the dial code's tap opens the countries; Brazil picked there
        form.findViewById(R.id.input_ddi).performClick();
        Intent countries = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CountryCodeListActivity.class.getName(), countries.getComponent().getClassName());
        CountryCode brazil = new CountryCode();
        brazil.code = "BR";
        brazil.dialCode = "55";
        shadowOf(form).receiveResult(countries, Activity.RESULT_OK, new Intent().putExtra("br.com.bravono.extra.COUNTRY_CODE", brazil));
        ((EditText) form.findViewById(R.id.password)).setText("newpass1");
        ((EditText) form.findViewById(R.id.confirm_password)).setText("newpass1");
        ((EditText) form.findViewById(R.id.phone)).setText("11912345678");
        ViewGroup fields = (ViewGroup) form.findViewById(R.id.password).getParent();
        // The save button is reached as the last child of the password field's parent instead of
        // by id.
        fields.getChildAt(fields.getChildCount() - 1).performClick(); // its button, "Save changes"
        waitForReply(form::isFinishing, 10000);
        JsonObject stored = server.customer("invited@mail.example");
        assertEquals("5511912345678", stored.get("phone").getAsString());
        assertEquals("newpass1", stored.get("password").getAsString());
        // Completing the data removes the pre-sign-up flag from the server's record.
        assertFalse(stored.has("is_pre_sign_up"));

        // completed, the sign-in goes on to the PIN
        shadowOf(login).receiveResult(preSignUp, shadowOf(form).getResultCode(), null);
        assertEquals(EditMyPinActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFormTurnedWhileItsDataIsSavedStillEnds() throws Exception {
        server.putCustomer(JsonParser.parseString("{email: 'turned@mail.example', password: 'welcome', name: 'Rui Alves',"
                + " is_pre_sign_up: '1'}").getAsJsonObject());
        // The intent that the login screen started for a result is taken without checking its
        // target; the previous test already checks it.
        Intent preSignUp = shadowOf(signIn("turned@mail.example", "welcome")).getNextStartedActivityForResult().intent;
        ActivityController<PreSignUpActivity> form = Robolectric.buildActivity(PreSignUpActivity.class, preSignUp).setup();
        ((TextView) form.get().findViewById(R.id.input_ddi)).setText("55");
        ((EditText) form.get().findViewById(R.id.password)).setText("newpass1");
        ((EditText) form.get().findViewById(R.id.confirm_password)).setText("newpass1");
        ((EditText) form.get().findViewById(R.id.phone)).setText("11912345678");
        // Starts the save directly. The dial code is set as plain text here rather than through
        // the country list.
        form.get().onClickUpdate(null);
        // recreate destroys this instance and builds a new one, and form.get() then returns the
        // new instance. The reply to the request sent by the old instance must still finish the
        // form with RESULT_OK.
        form.recreate(); // the device turns while the data is saved

        waitForReply(form.get()::isFinishing, 10000);
        assertTrue(form.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form.get()).getResultCode());
    }

    /**
     * Signs in through a fresh login screen and returns that screen, so the caller can inspect
     * what it started.
     */
    private static LoginActivity signIn(String email, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        // The wait ends on a stored token, or on a queued for-result intent whose component is
        // PreSignUpActivity. Peeking leaves that intent queued for the caller to take.
        activity.findViewById(R.id.btSend).performClick();
        // signed in, or asked to complete the data first
        waitForReply(() -> CustomerRepository.getInstance().getCustomer().hasToken()
                || shadowOf(activity).peekNextStartedActivityForResult() != null && new ComponentName(activity, PreSignUpActivity.class)
                        .equals(shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent()), 10000);
        // If neither state is reached within 10 s, the activity is still returned, and the
        // caller's own assertions report the failure.
        return activity;
    }

    /** Lets the main looper run the replies that the HTTP threads post, until the condition holds. */
    public static void waitForReply(java.util.function.BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // On timeout the method returns silently without failing, so the caller's next assertion
        // is what reports the problem.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // idle runs every task already posted to the main looper, which is where the HTTP
            // threads' replies land. Without it the condition could never become true.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The short sleep lets the HTTP threads post between rounds; at 20 ms per round, a
            // 10000 ms timeout allows about 500 rounds.
            Thread.sleep(20);
        }
    }
}
