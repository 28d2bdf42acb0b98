/*
 * Headless fragment that carries a logged-in customer's token from this app to a separate app
 * package. Inside that other package, onCreate restores a session once through
 * loginWithDeviceDetails and then recreates the activity. Elsewhere it publishes the token through
 * loginWithAndroidId for a random share of users set per area, then opens the other app or sends
 * the user to its store listing. Publishing waits for an EventBus area event when no area is known
 * yet. AppPreferences flags, set only after a successful response, keep either step from running
 * again.
 */
package br.com.bravono.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoint.StringResponse;
import br.com.bravono.endpoints.customer.SessionEndpoint;
import br.com.bravono.endpoints.customer.SessionResponse;
import br.com.bravono.holders.AreaPair;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.utils.AppPreferences;
import br.com.bravono.utils.AppUtils;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DebugLog;
import br.com.bravono.utils.core.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * This is a non-visual fragment that enables a random sample of middle-east users to publish their tokens so they
 * can be restored in the me app.
 *
 * If the area has no sampling field (a number under 'middle_east_migration_sampling' on the area additional fields),
 * not a single user will fall into the sample.
 */
public class MiddleEastMigrationFragment extends Fragment {

    /**
     * Key in the area's additionalFields whose value is parsed as a float sampling share.
     */
    private static final String MIDDLE_EAST_SAMPLING_KEY = "middle_east_migration_sampling";

    /**
     * Host activity saved in onAttach and used to build the dialog and to finish or recreate the
     * host.
     */
    private Activity activity;
    private SessionEndpoint sessionEndpoint = new SessionEndpoint();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order of the branches matters. The other package restores, a token already published
        // skips straight to launching, and only after that does area detection decide when to
        // publish.
        if ("me.com.bravono".equals(EasyApp.getInstance().getPackageName())) {
            restoreToken();
        }
        else if (AppPreferences.isTokenPublished()) {
            launchMeApp();
        }
        else if (AreaManager.getInstance().getArea() == null) {
            DebugLog.debug("[MiddleEast] Waiting for area detection to publish token");
            // Registered only on this path. onEvent unregisters after the first usable area, and
            // onDestroy unregisters as well.
            EventBus.getDefault().register(this);
        }
        else {
            publishToken();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the posting thread. Events with no second element are ignored and the
     * subscription stays in place.
     */
    public void onEvent(AreaPair areaPair) {
        if (areaPair.second != null) {
            EventBus.getDefault().unregister(this);
            publishToken();
        }
    }

    /**
     * Publishes current logged user's token to the session service to allow it to be used in the
     * me. app. It will respect the sampling settings.
     */
    private void publishToken() {
        DebugLog.debug("[MiddleEast] Publishing token");

        // Nothing is published, and no sampling roll is made, while the customer is not logged in.
        if (!CustomerRepository.getInstance().getCustomer().isLoggedIn()) {
            DebugLog.debug("[MiddleEast] Couldn't publish token: customer not logged in");
            return;
        }

        try {
            // Any failure from here on, whether a missing area or field map or a number that
            // cannot be parsed, goes to the catch, is reported and stops the publish.
            String stringSample = AreaManager.getInstance().getArea().additionalFields.get(MIDDLE_EAST_SAMPLING_KEY);
            if (StringUtils.isEmpty(stringSample)) {
                DebugLog.debug("[MiddleEast] Couldn't publish token: no sampling configuration found");
                return;
            }

            // Math.random() returns a value from 0 up to but not including 1. A sample of 0.25
            // therefore passes when the roll is 0.25 or less, about one time in four, and a sample
            // of 1 or more always passes.
            float sample = Float.parseFloat(stringSample);
            if (Math.random() > sample) {
                DebugLog.debug("[MiddleEast] Couldn't publish token: out of sampling (%1.2f)", sample);
                return;
            }
        }
        catch (Exception e) {
            CrashReporter.report(e).send();
            DebugLog.debug("[MiddleEast] Couldn't publish token: invalid sampling configuration");
            return;
        }

        sessionEndpoint.loginWithAndroidId(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                onTokenPublished((StringResponse) response);
            }
        });
    }

    /**
     * The published flag is set before launching, so later starts go straight to launchMeApp
     * without calling the endpoint.
     */
    void onTokenPublished(StringResponse response) {
        if (response.isSuccess()) {
            AppPreferences.markTokenPublished();
            EasyTracker.getInstance().trackTokenPublished();
            launchMeApp();
            DebugLog.debug("[MiddleEast] Token published");
        }
        else {
            DebugLog.debug("[MiddleEast] Couldn't publish token: unsuccessful endpoint response");
        }
    }

    /**
     * If the other app is installed, its launch intent starts in a new task and the host finishes.
     * Otherwise a dialog that cannot be cancelled offers only OK, which leads to the store
     * listing.
     */
    private void launchMeApp() {
        if (AppUtils.isAppInstalled(EasyApp.getInstance())) {
            Intent intent = EasyApp.getInstance().getPackageManager().getLaunchIntentForPackage("me.com.bravono");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            activity.finish();
        }
        else {
            new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(R.string.me_app_available_title)
                .setMessage(R.string.me_app_available_message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onMeAppDialogOk(dialog, which);
                    }
                })
                .setCancelable(false)
                .show();
        }
    }

    /**
     * Opens the other package's store listing and finishes the host activity, so the user leaves
     * this app on both paths.
     */
    void onMeAppDialogOk(DialogInterface dialog, int which) {
        AppUtils.openStoreListing(activity, "me.com.bravono");
        activity.finish();
    }

    /**
     * Restores the published token, once, when no customer is logged in yet.
     */
    private void restoreToken() {
        DebugLog.debug("[MiddleEast] Trying to restore token");

        // The restored flag is set only after a successful response, so a failed attempt is tried
        // again on the next onCreate.
        if (AppPreferences.isTokenRestored()) {
            DebugLog.debug("[MiddleEast] Couldn't restore token: already restored");
            return;
        }

        if (CustomerRepository.getInstance().getCustomer().isLoggedIn()) {
            DebugLog.debug("[MiddleEast] Couldn't restore token: customer already logged in");
            return;
        }

        sessionEndpoint.loginWithDeviceDetails(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                onTokenRestored((SessionResponse) response);
            }
        });
    }

    /**
     * Saves the returned customer and sets the flag before recreating the activity, so the
     * recreated fragment's onCreate stops at the already-restored check.
     */
    void onTokenRestored(SessionResponse response) {
        if (response.isSuccess()) {
            CustomerRepository.getInstance().saveCustomer(response.customer);
            AppPreferences.markTokenRestored();
            EasyTracker.getInstance().trackTokenRestored();
            activity.recreate();
            DebugLog.debug("[MiddleEast] Token restored");
        }
        else {
            DebugLog.debug("[MiddleEast] Couldn't restore token: unsuccessful endpoint response");
        }
    }

    /**
     * Returns null, and adds nothing, when AppUtils.isBrazilCarrier() is false, so callers must
     * handle null. Otherwise it finds the fragment by its class-name tag or adds a new one.
     */
    public static MiddleEastMigrationFragment getOrCreate(FragmentManager fragmentManager) {
        MiddleEastMigrationFragment fragment;

        if (!AppUtils.isBrazilCarrier()) {
            DebugLog.debug("[MiddleEast] Bypassing migration: not a middle-east user");
            return null;
        }
        else {
            DebugLog.debug("[MiddleEast] Creating component");
        }

        final String FRAGMENT_TAG = MiddleEastMigrationFragment.class.getName();
        fragment = (MiddleEastMigrationFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new MiddleEastMigrationFragment();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commit();
        }

        return fragment;
    }
}
