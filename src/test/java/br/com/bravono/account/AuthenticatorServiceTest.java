/*
 * Checks under Robolectric that the authenticator service returns a binder for the
 * account-authenticator intent action. It also checks that adding an account of the app's account
 * type returns an intent that opens the login screen instead of creating the account directly.
 */
package br.com.bravono.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;

import br.com.bravono.EasyApp;
import br.com.bravono.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = EasyApp.class)
public class AuthenticatorServiceTest {

    @Test
    public void bindsTheAuthenticatorWhoseAddAccountOpensSignIn() {
        AuthenticatorService service = Robolectric.setupService(AuthenticatorService.class);
        assertNotNull(service.onBind(new Intent("android.accounts.AccountAuthenticator")));

        EasyApp app = (EasyApp) RuntimeEnvironment.getApplication();
        // Only the account type is passed; the other arguments are null because the test looks at
        // nothing but the returned intent.
        Bundle result = new Authenticator(app).addAccount(null, app.getString(R.string.account_type), null, null, null);
        Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
        assertEquals("br.com.bravono.login.LoginActivity", intent.getComponent().getClassName());
    }
}
