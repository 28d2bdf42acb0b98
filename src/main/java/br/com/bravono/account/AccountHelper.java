/*
 * Adds and removes this app's own account in the Android AccountManager. The account type comes
 * from a string resource and the app user id is the account name. Both methods catch any
 * exception, pass it to CrashReporter and return normally, so callers never see a failure.
 */
package br.com.bravono.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;

import br.com.bravono.R;
import br.com.bravono.utils.core.CrashReporter;

public class AccountHelper {

    public static void addAccount(Context context, String appUserId){
        try {
            String accountType = context.getString(R.string.account_type);
            // The account name is the app user id. addAccountExplicitly only accepts a type whose
            // authenticator belongs to this app; any other type throws, and the catch below
            // handles it.
            Account account = new Account(appUserId, accountType);
            AccountManager am = AccountManager.get(context);
            // Password and user data are both null. The returned boolean is ignored, so an account
            // that already exists with this name goes unnoticed.
            am.addAccountExplicitly(account, null, null);
        } catch (Exception e){
            CrashReporter.report(e).send();
        }
    }

    public static void removeAccounts(Context context) {
        try {
            String accountType = context.getString(R.string.account_type);
            AccountManager am = AccountManager.get(context);
            Account[] accounts =  am.getAccountsByType(accountType);
            // Only the first account of the type is removed. With no accounts nothing happens.
            if (accounts.length > 0) {
                // The four-argument removeAccount exists only from API 22, so older devices use
                // the three-argument form. Neither call passes a callback, so removal may finish
                // after this method returns.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    am.removeAccount(accounts[0], null, null);
                } else {
                    am.removeAccount(accounts[0], null, null, null);
                }
            }
        } catch (Exception e){
            CrashReporter.report(e).send();
        }
    }
}
