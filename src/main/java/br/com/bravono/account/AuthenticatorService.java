/*
 * Exposes an Authenticator to the system's account framework by returning its binder to any client
 * that binds.
 */
package br.com.bravono.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {

    private Authenticator authenticator;

    @Override
    public void onCreate() {
        // Created once per service instance, so every bind gets the binder of the same
        // authenticator.
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The framework runs onCreate before onBind, so the authenticator is already set here.
        return authenticator.getIBinder();
    }
}
