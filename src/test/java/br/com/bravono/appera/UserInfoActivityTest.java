package br.com.bravono.appera;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.AppEra;
import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.ui.UserInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The App-era profile: the signed-in customer's details from the older API; signed out, it asks for sign-in. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        StubApi.server();
    }

    @Test
    public void showsTheSignedInCustomerFromTheServer() {
        AppEra.signIn("ana@example.com", "Ana Lima");

        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        // the stored customer shows first; the server's details bring the name
        TextView name = activity.findViewById(R.id.user_name);
        waitFor(() -> "ANA LIMA".equals(name.getText().toString()));
        assertEquals("ana@example.com", ((TextView) activity.findViewById(R.id.UserEmail)).getText().toString());
    }

    @Test
    public void signedOutOpensSignIn() {
        AppEra.host();
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
