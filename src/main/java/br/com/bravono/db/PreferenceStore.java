/*
 * Wraps the default SharedPreferences in static helpers that read and write strings and an
 * onboarding flag. The preferences and one shared editor are cached on first use, and each write
 * commits synchronously.
 */
package br.com.bravono.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {

    private static SharedPreferences preferences = null;
    private static SharedPreferences.Editor editor = null;

    /**
     * Only the first caller's context is used; later contexts are ignored once the preferences are
     * cached.
     */
    private static void ensureInit(Context c) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(c);
            editor = preferences.edit();
        }
    }

    public static void remove(String key, Context context) {
        ensureInit(context);

        // Skips the commit, and its disk write, when the key is absent.
        if (preferences.contains(key)) {
            editor.remove(key);
            editor.commit();
        }
    }

    public static void putString(String key, String value, Context context) {
        ensureInit(context);

        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(String key, String defValue, Context context) {
        ensureInit(context);

        return preferences.getString(key, defValue);
    }

    public static void setUserBoarded(Context context) {
        ensureInit(context);
        editor.putBoolean("user_boarded", true);
        editor.commit();
    }

    /**
     * Returns false until setUserBoarded has been called at least once.
     */
    public static boolean isUserBoarded(Context context) {
        ensureInit(context);
        return preferences.getBoolean("user_boarded", false);
    }

}
