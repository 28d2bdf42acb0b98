/*
 * Wraps the app's default SharedPreferences with static getters and setters, one pair per key
 * constant, so callers never handle key strings themselves. Methods that take a Context and those
 * that use EasyApp.getInstance() both read the package's default preferences file, so they share
 * one store. Flags, strings and times are stored as plain values. Dismissed service warnings,
 * experiments, the ride request and the chat history are turned into JSON with Gson or ParserUtil
 * and parsed back on read. Writes use apply(), which updates memory at once and persists in the
 * background, except the chat history, which uses commit().
 */
package br.com.bravono.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import br.com.bravono.EasyApp;
import br.com.bravono.models.Announcement;
import br.com.bravono.models.ChatHistory;
import br.com.bravono.models.Experiment;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.utils.core.ParserUtil;
import br.com.bravono.utils.core.StringUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members, and the private constructor stops it from being created.
 */
public class AppPreferences {

    private AppPreferences() { }

    /**
     * Each constant is the literal key in the preferences file, so renaming a value leaves
     * previously stored data unreachable under the new key.
     */
    private static final String REMEMBER_PIN_DISABLED = "remember_your_pin_disabled";
    /**
     * No accessor in this class reads or writes this key; it is only removed by clearPreferences.
     */
    private static final String SEEN_PROMOTIONS_IDS = "seen_promotions_ids";
    private static final String OPEN_PLAY_STORE = "PREFS_OPEN_PLAY_STORE";
    private static final String LAST_RECEIPT = "PREF_LAST_RECEIPT";
    private static final String LAST_RECEIPT_TIME = "PREF_LAST_RECEIPT_TIME";
    private static final String LAST_RECEIPT_VISIBLE = "PREF_LAST_RECEIPT_VISIBLE";
    private static final String DRIVER_CONNECT_FIRST_USAGE = "PREF_DRIVER_CONNECT_FIRST_USAGE";
    private static final String EASY_SHARE_SEEN = "PREF_EASY_SHARE_SEEN";

    /**
     * Holds a single int, the hashCode of the last dismissed announcement, not a list.
     */
    private static final String ANNOUNCEMENT_DISMISSED = "PREF_ANNOUNCEMENT_DISMISSED";
    private static final String TOKEN_PUBLISHED = "PREF_TOKEN_PUBLISHED";
    private static final String TOKEN_RESTORED = "PREF_TOKEN_RESTORED";
    /**
     * Holds a JSON array of ServiceFilter hashCodes, such as "[12,34]".
     */
    private static final String SERVICE_WARNING_DISMISSED = "PREF_SERVICE_WARNING_DISMISSED";
    private static final String IMEI = "PREF_IMEI";
    private static final String LAST_CARD = "LAST_CARD";

    /**
     * Holds a JSON object that maps experiment keys to Experiment values.
     */
    private static final String EXPERIMENTS = "PREF_EXPERIMENTS";

    private static final String EASY_LOCUS_TOKEN = "PREF_EASY_LOCUS_TOKEN";
    private static final String EASY_LOCUS_AREA_CODE = "PREF_EASY_LOCUS_AREA_CODE";
    private static final String REGISTRATION_ID = "PREFS_REGISTRATION_ID";
    private static final String ADVERTISING_ID = "PREFS_ADVERTISING_ID";
    private static final String LAST_REGISTRATION_ID_TIME = "PREFS_LAST_REGISTRATION_ID_TIME";

    //Ride
    private static final String LAST_RIDE_SERVICE_WARNING = "PREFS_LAST_RIDE_SERVICE_WARNING";
    /**
     * Holds the RideRequest as JSON produced by ParserUtil.
     */
    private static final String RIDE_REQUEST = "PREFS_RIDE_REQUEST";
    //Chat
    private static final String MESSAGE_HISTORY = "PREFS_MESSAGE_HISTORY";

    /**
     * Only ever written as true by setFirstLoginSmartLock.
     */
    private static final String FIRST_LOGIN_SMART_LOCK = "PREFS_FIRST_LOGIN_SMART_LOCK";


    /**
     * Reads false until the flag has been written.
     */
    public static boolean isRememberPinDisabled(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(AppPreferences.REMEMBER_PIN_DISABLED, false);
    }

    public static void setRememberPinDisabled(Context context, boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean(AppPreferences.REMEMBER_PIN_DISABLED, value).apply();
    }

    /**
     * The caller's value is returned only when the key has never been stored.
     */
    public static boolean getOpenPlayStore(Context context, boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return  preferences.getBoolean(AppPreferences.OPEN_PLAY_STORE, value);
    }

    public static void setOpenPlayStore(Context context, boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean(AppPreferences.OPEN_PLAY_STORE, value).apply();
    }

    /**
     * Defaults to true, so the first read before any write reports a first usage.
     */
    public static boolean isDriverConnectFirstUsage(Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return  preferences.getBoolean(AppPreferences.DRIVER_CONNECT_FIRST_USAGE, true);
    }

    public static void setDriverConnectFirstUsage(Context context, boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean(AppPreferences.DRIVER_CONNECT_FIRST_USAGE, value).apply();
    }

    /**
     * One editor removes every listed key in a single apply. Receipt data, the share flag, token
     * flags, IMEI, Easy Locus values, registration and advertising ids, the ride service warning,
     * the message history and the smart lock flag are kept.
     */
    public static void clearPreferences(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit()
                .remove(AppPreferences.REMEMBER_PIN_DISABLED)
                .remove(AppPreferences.SEEN_PROMOTIONS_IDS)
                .remove(AppPreferences.OPEN_PLAY_STORE)
                .remove(AppPreferences.DRIVER_CONNECT_FIRST_USAGE)
                .remove(AppPreferences.ANNOUNCEMENT_DISMISSED)
                .remove(AppPreferences.SERVICE_WARNING_DISMISSED)
                .remove(AppPreferences.LAST_CARD)
                .remove(AppPreferences.EXPERIMENTS)
                .remove(AppPreferences.RIDE_REQUEST)
                .apply();
    }

    // region - Last receipt

    public static void setLastReceipt(Context context, String receiptMessage) {
        // There is a single slot, so each call overwrites the previous receipt.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString(AppPreferences.LAST_RECEIPT, receiptMessage).apply();
    }

    public static String getLastReceipt(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns an empty string when no receipt was ever saved.
        return preferences.getString(AppPreferences.LAST_RECEIPT, "");
    }

    public static void updateLastReceiptTime(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Stores wall-clock milliseconds since the epoch at the moment of the call.
        preferences.edit().putLong(AppPreferences.LAST_RECEIPT_TIME, System.currentTimeMillis()).apply();
    }

    public static long getLastReceiptTime(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A return of 0 means the time was never recorded, so now minus this value gives the full
        // epoch age instead of a real gap.
        return preferences.getLong(AppPreferences.LAST_RECEIPT_TIME, 0L);
    }

    public static boolean isLastReceiptVisible(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so a missing or cleared key counts as visible.
        return preferences.getBoolean(AppPreferences.LAST_RECEIPT_VISIBLE, true);
    }

    public static void setLastReceiptVisible(Context context, boolean visible) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean(AppPreferences.LAST_RECEIPT_VISIBLE, visible).apply();
    }

    public static boolean isEasyShareSeen(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(AppPreferences.EASY_SHARE_SEEN, false);
    }

    public static void markEasyShareSeen(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean(AppPreferences.EASY_SHARE_SEEN, true).apply();
    }

    public static void clearLastReceipt(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Removing the visibility key makes isLastReceiptVisible report true again after a clear.
        preferences.edit()
                .remove(AppPreferences.LAST_RECEIPT)
                .remove(AppPreferences.LAST_RECEIPT_TIME)
                .remove(AppPreferences.LAST_RECEIPT_VISIBLE)
                .apply();
    }

    // endregion

    public static boolean isAnnouncementDismissed(Context context, @NonNull Announcement announcement) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Boxes the stored int, which is 0 when absent, and compares it with the announcement's
        // hashCode. Only one value is kept, so dismissing announcement B makes an earlier
        // dismissed A report false again.
        return ((Integer) preferences.getInt(AppPreferences.ANNOUNCEMENT_DISMISSED, 0)).equals(announcement.hashCode());
    }

    public static void setAnnouncementDismissed(Context context, @NonNull Announcement announcement) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putInt(AppPreferences.ANNOUNCEMENT_DISMISSED, announcement.hashCode()).apply();
    }

    public static boolean isServiceWarningDismissed(Context context, @NonNull ServiceFilter serviceFilter) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The "[]" default parses to an empty array, so the loop is skipped and the method returns
        // false.
        String json = preferences.getString(AppPreferences.SERVICE_WARNING_DISMISSED, "[]");
        Gson gson = new Gson();
        Integer[] serviceFiltersDismissed = gson.fromJson(json, Integer[].class);
        for (Integer serviceFilterDismissed : serviceFiltersDismissed) {
            // Runs a linear scan that returns on the first match.
            if (serviceFilterDismissed.equals(serviceFilter.hashCode())) return true;
        }
        return false;
    }

    public static void addServiceWarningDismissed(Context context, @NonNull ServiceFilter serviceFilter) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = preferences.getString(AppPreferences.SERVICE_WARNING_DISMISSED, "[]");
        // Copies the stored array into a new one that is one slot longer and writes the new hash
        // last. For example, "[12,34]" plus a hash of 56 is saved as "[12,34,56]". The add does
        // not check for duplicates, so repeated calls grow the list.
        Integer[] serviceFiltersDismissed = gson.fromJson(json, Integer[].class);
        Integer[] newServiceFiltersDismissed = new Integer[serviceFiltersDismissed.length+1];
        System.arraycopy(serviceFiltersDismissed, 0, newServiceFiltersDismissed, 0, serviceFiltersDismissed.length);
        newServiceFiltersDismissed[newServiceFiltersDismissed.length-1] = serviceFilter.hashCode();
        preferences.edit().putString(AppPreferences.SERVICE_WARNING_DISMISSED, gson.toJson(newServiceFiltersDismissed)).apply();
    }

    public static boolean isTokenPublished() {
        // These no-argument methods use EasyApp.getInstance() as the Context, so the application
        // instance must exist before they are called.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        return preferences.getBoolean(AppPreferences.TOKEN_PUBLISHED, false);
    }

    /**
     * Only sets the flag to true, and clearPreferences does not remove TOKEN_PUBLISHED, so it
     * stays set until app data is wiped.
     */
    public static void markTokenPublished() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        preferences.edit().putBoolean(AppPreferences.TOKEN_PUBLISHED, true).apply();
    }

    public static boolean isTokenRestored() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        return preferences.getBoolean(AppPreferences.TOKEN_RESTORED, false);
    }

    /**
     * Like the published flag, this flag is one-way here and survives clearPreferences.
     */
    public static void markTokenRestored() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        preferences.edit().putBoolean(AppPreferences.TOKEN_RESTORED, true).apply();
    }

    public static void setImei(String imei) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        preferences.edit().putString(AppPreferences.IMEI, imei).apply();
    }

    public static String getImei() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        // Returns an empty string when no IMEI was stored.
        return preferences.getString(AppPreferences.IMEI, "");
    }

    public static void setLastCard(String cardToken) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        // LAST_CARD is among the keys that clearPreferences removes.
        preferences.edit().putString(AppPreferences.LAST_CARD, cardToken).apply();
    }

    public static String getLastCard() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        return preferences.getString(AppPreferences.LAST_CARD, "");
    }

    public static void setExperiments(Map<String, Experiment> experiments) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        Gson gson = new Gson();
        // Gson writes the map as a JSON object keyed by the map's String keys.
        preferences.edit().putString(AppPreferences.EXPERIMENTS, gson.toJson(experiments)).apply();
    }

    public static HashMap<String, Experiment> getExperiments() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds HashMap<String,
        // Experiment> values. The "{}" default yields an empty map when nothing is stored.
        Type typeToken = new TypeToken<HashMap<String, Experiment>>() {
        }.getType();
        return gson.fromJson(preferences.getString(AppPreferences.EXPERIMENTS, "{}"), typeToken);
    }

    public static String getEasyLocusToken() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        return preferences.getString(AppPreferences.EASY_LOCUS_TOKEN, "");
    }

    public static void setEasyLocusToken(String easyLocusToken) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        preferences.edit().putString(AppPreferences.EASY_LOCUS_TOKEN, easyLocusToken).apply();
    }

    public static String getEasyLocusAreaCode() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        return preferences.getString(AppPreferences.EASY_LOCUS_AREA_CODE, "");
    }

    public static void setEasyLocusAreaCode(String easyLocusAreaCode) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        preferences.edit().putString(AppPreferences.EASY_LOCUS_AREA_CODE, easyLocusAreaCode).apply();
    }

    public static void setRegistrationId(String regId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        preferences.edit().putString(AppPreferences.REGISTRATION_ID, regId).apply();
    }

    public static String getRegistrationId() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        return preferences.getString(AppPreferences.REGISTRATION_ID, "");
    }

    public static void setAdvertisingId(String advertisingId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        preferences.edit().putString(AppPreferences.ADVERTISING_ID, advertisingId).apply();
    }

    public static String getAdvertisingId() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        // Defaults to null, unlike the other string getters that default to "", so callers can
        // tell a missing value from an empty one.
        return preferences.getString(AppPreferences.ADVERTISING_ID, null);
    }

    public static void updateLastRegistrationIdTime() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        preferences.edit().putLong(AppPreferences.LAST_REGISTRATION_ID_TIME, System.currentTimeMillis()).apply();
    }

    public static long getLastRegistrationIdTime() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        // A return of 0 means no registration time was ever recorded.
        return preferences.getLong(AppPreferences.LAST_REGISTRATION_ID_TIME, 0L);
    }

    public static void setLastRideServiceWarning(String serviceWarning) {
       SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        preferences.edit().putString(AppPreferences.LAST_RIDE_SERVICE_WARNING, serviceWarning).apply();
    }

    public static String getLastRideServiceWarning() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        return preferences.getString(AppPreferences.LAST_RIDE_SERVICE_WARNING, "");
    }

    public static void setRideRequest(RideRequest request) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        // The request is serialized with ParserUtil and replaces any earlier request.
        preferences.edit().putString(AppPreferences.RIDE_REQUEST, ParserUtil.toJson(request)).apply();
    }

    public static RideRequest getRideRequest() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        // When nothing is stored, the empty-string default is handed to ParserUtil unchanged.
        String rideRequestJson = preferences.getString(AppPreferences.RIDE_REQUEST, "");
        return ParserUtil.fromJson(rideRequestJson, RideRequest.class);
    }

    public static void clearRideRequest() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        preferences.edit().remove(AppPreferences.RIDE_REQUEST).apply();
    }

    public static void setMessageHistory(List<ChatHistory> history) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        SharedPreferences.Editor editor = preferences.edit();
        // commit() writes synchronously on the calling thread and returns a success flag, which is
        // ignored here; the other setters use apply().
        editor.putString(AppPreferences.MESSAGE_HISTORY, ParserUtil.toJson(history)).commit();
    }

    public static List<ChatHistory> getMessageHistory() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        String messageHistoryJson = preferences.getString(AppPreferences.MESSAGE_HISTORY, "");
        // Returns null rather than an empty list when nothing is stored, so callers must handle
        // null.
        if (StringUtils.isEmpty(messageHistoryJson)) return null;

        // The TypeToken carries List<ChatHistory> so that the elements are parsed as ChatHistory
        // objects.
        Type typeOfObject = new TypeToken<List<ChatHistory>>() {
        }.getType();
        List<ChatHistory> messages = ParserUtil.fromJson(messageHistoryJson, typeOfObject);

        return messages;
    }

    public static void clearMessageHistory() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        preferences.edit().remove(AppPreferences.MESSAGE_HISTORY).apply();
    }

    public static void setFirstLoginSmartLock() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        // Nothing in this class resets the flag, and clearPreferences does not remove it.
        preferences.edit().putBoolean(AppPreferences.FIRST_LOGIN_SMART_LOCK, true).apply();
    }

    public static boolean isFirstLoginSmartLock() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance());
        return preferences.getBoolean(AppPreferences.FIRST_LOGIN_SMART_LOCK, false);
    }
}
