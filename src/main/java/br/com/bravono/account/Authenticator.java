/*
 * Serves the system account manager for the app's account type. Adding an account answers with an
 * intent for the login activity, and that intent carries the authenticator response so the
 * activity can report back when sign-in ends. A feature query always answers false and confirming
 * credentials returns null. Asking for properties, a token, a token label or a credential update
 * throws UnsupportedOperationException, so callers must not request those for this account type.
 */
package br.com.bravono.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The authenticator of the app's account type (R.string.account_type). The accounts themselves are
 * added and removed by AccountHelper at sign-in and sign-out; adding one from the system settings
 * opens the sign-in screen. The app keeps no tokens in the account manager.
 */
public class Authenticator extends AbstractAccountAuthenticator {

    /**
     * The activity is named by a string, so setClassName resolves it against this app's package
     * only at run time, and renaming or moving that class is not caught at compile time.
     */
    private static final String LOGIN_ACTIVITY = "br.com.bravono.login.LoginActivity";

    private final Context context;

    public Authenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY);
        // The response rides in the intent, so the login screen can hand the account manager its
        // result when it finishes.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle bundle = new Bundle();
        // Returning KEY_INTENT instead of an account result tells the account manager to start
        // that screen itself.
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // Every account of this type reports that it lacks each requested feature, so lookups
        // filtered by feature find none.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
