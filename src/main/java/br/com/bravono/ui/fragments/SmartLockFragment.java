/*
 * Runs Google Smart Lock credential flows from a headless fragment that the builder finds or adds
 * under a fixed tag. onCreate builds and connects a GoogleApiClient and, on first creation with
 * the hint flag, launches the hint picker; onConnected then requests stored credentials when
 * auto-login is on. Results come back through onActivityResult, are matched by request code, and
 * are passed to the host by casting the listener to ResolutionListener or CredentialListener.
 * saveCredential stores a credential and falls back to a resolution when the save fails. The
 * resolving flag, which is kept across recreation, stops a second resolution from starting while
 * one is pending.
 */
package br.com.bravono.ui.fragments;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import br.com.bravono.EasyApp;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.utils.core.DebugLog;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

/**
 * This Fragment displays the hint UI which provides suggestions of user email addresses and
 * reads or saves credentials with Smart Lock. The host Activity must implement a
 * {@link SmartLockListener}.
 *
 * You can use SmartLock in 3 different scenarios:
 *
 * - Get User's Email
 * 1. new SmartLockFragment.SmartLockBuilder().setFragmentManager(activity).setHint(true).build();
 * 2. Wait for setUsername / setPassword callbacks of {@link ResolutionListener}
 *
 * - Login intelligently
 * 1. new SmartLockFragment.SmartLockBuilder().setFragmentManager(activity).setAutoLogin(true).build();
 * 2. Wait for onCredentialReceived callback to be notified of user's email + password
 *
 * - Save a credential pair (email + password)
 * 1. smartLockFragment.saveCredential(credential)
 */
public class SmartLockFragment extends Fragment implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code used to launch the hint picker; an OK result passes the credential's id and
     * name to setUsername and setPassword.
     */
    public static final int REQUEST_CREDENTIAL = 1001;
    /**
     * Request code for the resolution started after a failed save; whatever the result, the flow
     * ends with onSmartLockFinished.
     */
    public static final int REQUEST_RESOLVE = 1002;
    private static final String KEY_HINT = "hint";
    private static final String KEY_AUTO_LOGIN = "auto_login";
    private static final String KEY_RESOLVING = "is_resolving";
    private static final String KEY_IS_AUTO_LOGIN = "is_auto_login";
    /**
     * Request code for the resolution of a credential request that needs one; an OK result goes to
     * onCredentialReceived.
     */
    private static final int REQUEST_HINT = 1003;

    private static final String TAG = SmartLockFragment.class.getCanonicalName();

    private boolean hintRequested;
    private boolean autoLogin;
    /**
     * True from a successful startResolutionForResult until the next onActivityResult of any code.
     */
    private boolean resolving;
    private SmartLockListener listener;
    private GoogleApiClient client;

    /**
     * onAttach only checks for this marker, but each flow casts the listener to one subtype, so a
     * host missing the subtype a flow uses fails with ClassCastException.
     */
    interface SmartLockListener {
    }

    public interface ResolutionListener extends SmartLockListener {

        void setUsername(String username);

        void setPassword(String password);

        void onSmartLockFinished();
    }

    public interface CredentialListener extends SmartLockListener {

        void onCredentialReceived(String emailAddress, String password);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SmartLockListener) {
            listener = (SmartLockListener) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement OnSmartLockCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        // The client is released and nulled here; saveCredential and disableAutoSignIn check for
        // null, so calls after detach do nothing.
        client.unregisterConnectionCallbacks(this);
        client.disconnect();
        client = null;
    }

    /**
     * The client connects here and disconnects in onDetach. onConnected then starts the
     * auto-login request.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize GoogleApiClient
        client = new GoogleApiClient.Builder(EasyApp.getInstance())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
        client.connect();

        // Arguments are read without a null check, so the fragment must be created through
        // SmartLockBuilder or given the same arguments.
        hintRequested = getArguments().getBoolean(KEY_HINT);
        autoLogin = getArguments().getBoolean(KEY_AUTO_LOGIN);

        // On recreation the saved auto-login value wins over the argument, so an earlier
        // disableAutoSignIn or failed resolution stays in effect, and the hint picker is not shown
        // again.
        if (savedInstanceState != null) {
            resolving = savedInstanceState.getBoolean(KEY_RESOLVING);
            autoLogin = savedInstanceState.getBoolean(KEY_IS_AUTO_LOGIN);
        } else if (hintRequested) {
            showHintPicker();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_RESOLVING, resolving);
        outState.putBoolean(KEY_IS_AUTO_LOGIN, autoLogin);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared before dispatch so a later resolveStatus call is not blocked, even when the
        // result code matches no branch.
        resolving = false;

        if (requestCode == REQUEST_CREDENTIAL) {

            if (resultCode == Activity.RESULT_OK) {
                // Tracking
                EasyTracker.getInstance()
                           .trackSmartLockSelected(((BaseActivity) getActivity()).getScreenName());

                Credential userCredential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                ((ResolutionListener) listener).setUsername(userCredential.getId());
                ((ResolutionListener) listener).setPassword(userCredential.getName());

            } else if (resultCode == REQUEST_CREDENTIAL || resultCode == Activity.RESULT_CANCELED) {

                // Tracking
                EasyTracker.getInstance()
                           .trackSmartLockCanceled(((BaseActivity) getActivity()).getScreenName());

            }

        } else if (requestCode == REQUEST_RESOLVE) {

            // The save resolution reports OK as saved and CANCELED as declined; other codes are
            // not tracked, but onSmartLockFinished is still called.
            if (resultCode == Activity.RESULT_OK) {
                EasyTracker.getInstance().trackSmartLockLoginSaved();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                EasyTracker.getInstance().trackSmartLockLoginNeverSave();
            }

            ((ResolutionListener) listener).onSmartLockFinished();
        } else if (requestCode == REQUEST_HINT) {
            if (resultCode == Activity.RESULT_OK) {
                Credential emailAddress = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                ((CredentialListener) listener).onCredentialReceived(emailAddress.getId(),
                        emailAddress.getPassword());
            } else {
                // Turning auto-login off means a later onConnected, for example after a suspended
                // connection reconnects, does not request credentials again.
                autoLogin = false;
                DebugLog.debug("[SmartLock] Credential Read: NOT OK");
            }
        }
    }

    /**
     * Saves a Credential to Smart Lock
     */
    public void saveCredential(Credential credential) {
        // When the client is null or not yet connected, the save is dropped and no listener method
        // is called.
        if (client != null && client.isConnected()) {
            Auth.CredentialsApi
                    .save(client, credential)
                    .setResultCallback(
                            result -> onSaveResult(result));
        }
    }

    void onSaveResult(Status status) {
        if (status.isSuccess()) {
            ((ResolutionListener) listener).onSmartLockFinished();
        } else {
            // Failure goes through resolveStatus with REQUEST_RESOLVE, which calls
            // onSmartLockFinished itself when no resolution can start, so the save flow always
            // reaches an end.
            resolveStatus(status, REQUEST_RESOLVE);
        }
    }

    public void disableAutoSignIn() {
        if (client != null && client.isConnected()) {
            Auth.CredentialsApi.disableAutoSignIn(client);
        }
        // Cleared even when the client is not connected, so an onConnected that arrives later
        // skips the credential request.
        autoLogin = false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Google API Client
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        DebugLog.debug("[SmartLock] onConnected");
        // This is the only place the credential request starts, and it runs on every connection
        // while autoLogin is still true.
        if (autoLogin) {
            requestCredentials();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        DebugLog.debug("[SmartLock] onConnectionSuspended: " + cause);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        DebugLog.debug("[SmartLock] onConnectionFailed: " + result);
    }

    ///////////////////////////////////////////////////////////////////////////
    // SmartLock Aux Methods
    ///////////////////////////////////////////////////////////////////////////

    private void showHintPicker() {
        HintRequest hintRequest = new HintRequest.Builder()
                .setHintPickerConfig(new CredentialPickerConfig.Builder().setShowCancelButton(true).build())
                .setEmailAddressIdentifierSupported(true)
                .setAccountTypes(new String[]{IdentityProviders.GOOGLE})
                .build();
        PendingIntent intent = Auth.CredentialsApi
                .getHintPickerIntent(client, hintRequest);
        try {
            getActivity()
                    .startIntentSenderForResult(intent.getIntentSender(), REQUEST_CREDENTIAL, null,
                            0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            DebugLog.debug("[SmartLock] Could not start hint picker Intent " + e.getMessage());
        }
    }

    private void resolveStatus(Status status, int requestCode) {
        // Only one resolution runs at a time; a request that arrives while one is pending is
        // dropped with no callback.
        if (resolving) {
            return;
        }

        if (status != null && status.hasResolution()) {
            try {

                status.startResolutionForResult(getActivity(), requestCode);
                // Set only after the launch succeeds, so a SendIntentException leaves resolving
                // false.
                resolving = true;

            } catch (IntentSender.SendIntentException e) {
                DebugLog.debug("[SmartLock] Could not start resolution Intent " + e.getMessage());
                // For the save flow, every outcome that starts no resolution still ends with
                // onSmartLockFinished; for REQUEST_HINT these outcomes end silently.
                if (requestCode == REQUEST_RESOLVE) {
                    ((ResolutionListener) listener).onSmartLockFinished();
                }
            }
        } else if (requestCode == REQUEST_RESOLVE) {
            ((ResolutionListener) listener).onSmartLockFinished();
        }
    }

    private void requestCredentials() {
        CredentialRequest request = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .build();

        Auth.CredentialsApi
                .request(client, request)
                .setResultCallback(
                        result -> onCredentialRetrieved(result));
    }

    void onCredentialRetrieved(CredentialRequestResult result) {
        Status status = result.getStatus();

        // Only success and RESOLUTION_REQUIRED are handled; any other status code ends the
        // auto-login attempt without a callback.
        if (result.getStatus().isSuccess()) {

            deliverCredential(result);

        } else if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
            resolveStatus(status, REQUEST_HINT);
        }
    }

    private void deliverCredential(CredentialRequestResult result) {
        Credential credential = result.getCredential();
        ((CredentialListener) listener).onCredentialReceived(credential.getId(), credential.getPassword());
    }

    public static final class SmartLockBuilder {

        /**
         * Must be set by one of the setFragmentManager overloads before build, which dereferences
         * it directly.
         */
        FragmentManager fragmentManager;
        boolean hint;
        boolean autoLogin;

        public SmartLockBuilder setFragmentManager(FragmentActivity activity) {
            this.fragmentManager = activity.getSupportFragmentManager();
            return this;
        }

        public SmartLockBuilder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public SmartLockBuilder setHint(boolean hint) {
            this.hint = hint;
            return this;
        }

        public SmartLockBuilder setAutoLogin(boolean autoLogin) {
            this.autoLogin = autoLogin;
            return this;
        }

        /**
         * An existing tagged fragment is returned as is, keeping its original arguments, so hint
         * and autoLogin set here apply only to a new instance.
         */
        public SmartLockFragment build() {
            FragmentManager fm = this.fragmentManager;
            SmartLockFragment f = (SmartLockFragment) fm.findFragmentByTag(TAG);
            if (f == null) {
                f = new SmartLockFragment();
                Bundle args = new Bundle();
                args.putBoolean(KEY_HINT, this.hint);
                args.putBoolean(KEY_AUTO_LOGIN, this.autoLogin);
                f.setArguments(args);
                // The commit is not executed immediately, so the returned fragment has no client
                // until its onCreate runs; a saveCredential call made right after build does
                // nothing.
                fm.beginTransaction().add(f, TAG).commitAllowingStateLoss();
            }
            return f;
        }

    }

}
