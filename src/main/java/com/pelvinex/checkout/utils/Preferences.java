package com.pelvinex.checkout.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvinex.internal.AppContextHolder;

/**
 * Persists data to Android SharedPreferences.
 */
public final class Preferences {

    /**
     * Singleton instance of the interface.
     */
    private static Preferences instance;
    /**
     * Reloaded on every access and kept as the last value when no app context is available.
     */
    private SharedPreferences prefs;
    private Context appContext;

    /**
     * Private constructor without a context.
     */
    private Preferences() {
    }

    /**
     * Initializes the singleton with the application context.
     *
     * @param context.
     */
    private Preferences(Context context) {
        this.appContext = context;
    }

    /**
     * Replaces the singleton with one holding the given context.
     *
     * @param context application context.
     */
    public static void initialize(Context context) {
        // Replaces any earlier instance, including one made by getInstance.
        instance = new Preferences(context);
    }

    /**
     * Singleton pattern, create and get the instance.
     *
     * @return Preferences instance.
     */
    public static Preferences getInstance() {
        if (instance == null) {
            // Created without a context; preferences still resolve through AppContextHolder.
            instance = new Preferences();
        }
        return instance;
    }

    /**
     * Loads the SharedPreferences from the current application context, if there is one.
     *
     * @return SharedPreferences, or the last loaded ones.
     */
    private SharedPreferences getPrefs() {
        AppContextHolder.getInstance();
        Context context = AppContextHolder.getContext();
        if (context == null) {
            context = appContext;
        }
        if (context != null) {
            // The fixed file name means stored values persist when the singleton is replaced.
            prefs = context.getApplicationContext().getSharedPreferences("visacheckoutsdk", Context.MODE_PRIVATE);
        }
        new StringBuilder("getSharedPreferences:").append(prefs);
        return prefs;
    }

    /**
     * Gets a String from shared preferences.
     *
     * @param key.
     * @param defValue the default value to return if the key is not found.
     * @return value string, default value, or null.
     */
    public String getString2(String key, String defValue) {
        new StringBuilder("getString: ").append(key).append("<=>").append(defValue).append(" ").append(getPrefs());
        // Before any app context exists, every read returns its default and every write is
        // dropped.
        return getPrefs() != null ? getPrefs().getString(key, defValue) : defValue;
    }

    /**
     * Stores a string in shared preferences.
     *
     * @param key.
     * @param value.
     */
    public void putString2(String key, String value) {
        if (getPrefs() != null) {
            // commit writes to disk synchronously on the calling thread. Its success result is
            // ignored.
            getPrefs().edit().putString(key, value).commit();
        }
    }

    /**
     * Checks for key presence in preferences.
     *
     * @param key.
     * @return true if key is present, false otherwise.
     */
    public boolean contains2(String key) {
        return getPrefs() != null ? getPrefs().contains(key) : false;
    }

    /**
     * Reads preferences for a key.
     *
     * @param key.
     * @param defaultBoolean, value to return if key is not found.
     * @return boolean read from preferences for the input key, or the boolean value that was given.
     */
    public boolean getBoolean2(String key, boolean defaultBoolean) {
        return getPrefs() != null ? getPrefs().getBoolean(key, defaultBoolean) : defaultBoolean;
    }

    /**
     * Writes preferences for a key.
     *
     * @param key.
     * @param value to persist to preferences.
     */
    public void putBoolean2(String key, boolean value) {
        if (getPrefs() != null) {
            getPrefs().edit().putBoolean(key, value).commit();
        }
    }

    /**
     * Removes a key from preferences.
     *
     * @param key to remove from the store.
     */
    public void remove2(String key) {
        if (getPrefs() != null) {
            getPrefs().edit().remove(key).commit();
        }
    }

    /**
     * Clear the SharedPreferences.
     */
    public void clear2() {
        if (getPrefs() != null) {
            getPrefs().edit().clear().commit();
        }
    }

    // The same reads and writes under the names most callers use.
    public String getString(String key, String defValue) {
        return getString2(key, defValue);
    }

    public void putString(String key, String value) {
        putString2(key, value);
    }

    public boolean contains(String key) {
        return contains2(key);
    }

    public boolean getBoolean(String key, boolean defaultBoolean) {
        return getBoolean2(key, defaultBoolean);
    }

    public boolean getBoolean(String key) {
        return getBoolean2(key, false);
    }

    public void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public void remove(String key) {
        remove2(key);
    }
}
