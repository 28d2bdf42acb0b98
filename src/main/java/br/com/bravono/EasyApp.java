package br.com.bravono;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import br.com.bravono.managers.RideManager;
import br.com.bravono.managers.RideNotificationManager;
import br.com.bravono.models.BookingData;
import br.com.bravono.models.ChatMessage;
import br.com.bravono.tracking.answers.TwitterInitializer;
import br.com.bravono.utils.ApiConfig;
import br.com.bravono.utils.Md5Hash;
import br.com.bravono.utils.core.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application of the ride-era screens (br.com.bravono.*): the app-wide state they share.
 * It stands on the App era's App, and through it on the current version's RiderApplication, so one
 * object serves all three (the manifest names it).
 * The API base URL is the system property {@value #API_URL_PROPERTY} when it is set.
 */
public class EasyApp extends App {

    public static final String API_URL_PROPERTY = "bravono.api.baseUrl";
    private static final String LAST_PAYMENT_METHOD = "lastPaymentMethod";

    /** When the process started (ms), for the startup time. */
    public static long START_TIME = System.currentTimeMillis();

    /** Chat messages of the current ride. */
    public static List<ChatMessage> cachedItems = new ArrayList<>();

    private static EasyApp instance;

    /** The ride of this process: requested, followed and finished through it. */
    public RideManager rideManager;

    /** The customer's settings and the app's configuration, as the global config last answered. */
    public BookingData appConfig;

    /** The campaign the app was installed from, sent as a tracking dimension. */
    public String fallbackValue;

    private int startedActivities;
    private final List<String> paymentMethods = new ArrayList<>();

    public static EasyApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static ChatMessage findCachedById(String id) {
        for (ChatMessage message : cachedItems) {
            if (id != null && id.equals(message.messageId)) {
                return message;
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        rideManager = new RideManager(new RideNotificationManager());
        TwitterInitializer.initialize(this);
        String apiUrl = System.getProperty(API_URL_PROPERTY);
        if (StringUtils.isNotEmpty(apiUrl)) {
            ApiConfig.setBaseUrl(this, apiUrl);
        }
    }

    /** The device id (IMEI) when the phone state may be read, else ANDROID_ID. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            // READ_PHONE_STATE not granted
        }
        if (StringUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }

    /** The salted hash of ANDROID_ID: identifies the device without sending its id. */
    @SuppressLint("HardwareIds")
    public String getHashedDeviceId() {
        return Md5Hash.saltedHash(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public void enterForeground() {
        startedActivities++;
    }

    public void enterBackground() {
        startedActivities = Math.max(0, startedActivities - 1);
    }

    public boolean isInForeground() {
        return startedActivities > 0;
    }

    /** The payment method chosen last (stored), or null. */
    public String getPreferredPaymentMethod() {
        return preferences().getString(LAST_PAYMENT_METHOD, null);
    }

    public void setLastPaymentMethod(String code) {
        preferences().edit().putString(LAST_PAYMENT_METHOD, code).apply();
    }

    /** The app-wide list the server's cancel reasons are written into (CancelReasonsResponse) and the cancel screen reads. */
    public List<String> getPaymentMethods() {
        return paymentMethods;
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }
}
