package br.com.bravono.advertising;

import android.app.AlarmManager;
import android.os.AsyncTask;

import br.com.bravono.EasyApp;
import br.com.bravono.utils.core.ConnectivityUtil;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.StringUtils;
import br.com.bravono.utils.AppPreferences;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.maps.MapsInitializer;

/**
 * Checks the Google Play Services, registers the device for GCM,
 * fetches the advertising id and initializes the maps services.
 */
public class AdvertisingIdManager {

    private static final String senderId = "YOUR_GCM_SENDER_ID";
    /**
     * 30 days in milliseconds: 86,400,000 × 30 = 2,592,000,000.
     */
    private static final long refreshIntervalMs = AlarmManager.INTERVAL_DAY * 30;
    private static AdvertisingIdManager instance;

    private GoogleCloudMessaging gcmInstance;
    private String advertisingId;
    private String registrationId;

    public static AdvertisingIdManager getInstance() {
        if (instance == null) {
            instance = new AdvertisingIdManager();
        }
        return instance;
    }

    private AdvertisingIdManager() {
        // nothing to initiate
    }

    /**
     * Simple method to start the fetch for the register id and advertising id
     */
    public void init() {
        // Any Play Services status other than SUCCESS throws, so GCM, the advertising id and maps
        // are all skipped and only a report is sent.
        try {
            if (checkPlayServices()) {
                registerGcm();
                loadAdvertisingId();
                initMaps();
            }
        } catch (Exception e) {
            CrashReporter.report("Google Play Services not available").put(
                    "Connection Result", e.getMessage()).send();
        }
    }

    private boolean checkPlayServices() throws Exception {
        /* Verifies if connection to services was succeeded */
        int statusCode = ConnectivityUtil.getPlayServicesStatus(EasyApp.getInstance());
        if (statusCode != ConnectionResult.SUCCESS) {
            // The status code becomes the exception message so the crash report carries it.
            throw new Exception(String.valueOf(statusCode));
        } else {
            return true;
        }
    }

    private void registerGcm() {
        gcmInstance = GoogleCloudMessaging.getInstance(EasyApp.getInstance());
        /* Try to get the registration id saved in preferences to avoid a new request */
        registrationId = AppPreferences.getRegistrationId();

        /* If the id was not found or it is stale, then fetch a new one */
        if (StringUtils.isEmpty(registrationId) || isStale()) {
            // The fetch runs on a background thread because register() blocks on the network.
            fetchRegistrationIdAsync();
        }
    }

    private void loadAdvertisingId() {

        /* Try to get the advertising id saved in preferences to avoid a new request */
        advertisingId = AppPreferences.getAdvertisingId();

        /* If the id was not found or it is stale, then fetch a new one */
        if (StringUtils.isEmpty(advertisingId) || isStale()) {
            // Staleness is measured from the last registration time, which only the registration
            // fetch updates, so the advertising id refreshes on the same schedule.
            fetchAdvertisingIdAsync();
        }
    }

    private void initMaps() {
        try {
            MapsInitializer.initialize(EasyApp.getInstance());
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    private void fetchRegistrationIdAsync() {
        new AsyncTask<Void, Object, String>() {

            @Override
            protected String doInBackground(Void... params) {
                try {
                    if (gcmInstance == null) {
                        // Obtains the GCM instance here if registerGcm() has not set it yet.
                        gcmInstance = GoogleCloudMessaging.getInstance(EasyApp.getInstance());
                    }
                    registrationId = gcmInstance.register(senderId);
                    AppPreferences.setRegistrationId(registrationId);

                    /* Keeps the timestamp to avoid new requests for the registration id */
                    AppPreferences.updateLastRegistrationIdTime();

                } catch (Exception e) {
                    CrashReporter.report(e).send();
                }
                // Always returns "", so onPostExecute receives an empty string, not the id; the id
                // reaches callers through the field and preferences.
                return "";
            }

            @Override
            protected void onPostExecute(String registrationId) {
                onRegistrationId(registrationId);
            }

            protected void onRegistrationId(String registrationId) {
                // Nothing to be done
            }
        }.execute(null, null, null);
    }

    private void fetchAdvertisingIdAsync() {
        new AsyncTask<Void, Object, String>() {

            @Override
            protected String doInBackground(Void... params) {
                try {
                    advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(
                            EasyApp.getInstance()).getId();
                    AppPreferences.setAdvertisingId(advertisingId);
                } catch (Exception e) {
                    CrashReporter.report(e).send();
                }
                // Always returns "", so onAdvertisingId receives an empty string, not the fetched
                // id.
                return "";
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                onAdvertisingId(advertisingId);
            }

            protected void onAdvertisingId(String advertisingId) {
                // Nothing to be done
            }

        }.execute(null, null, null);
    }

    private boolean isStale() {
        long lastRegistrationTime = AppPreferences.getLastRegistrationIdTime();
        // Stale once more than 30 days have passed; a stored time of 0 always counts as stale.
        return (System.currentTimeMillis() - lastRegistrationTime) > refreshIntervalMs;
    }

}
