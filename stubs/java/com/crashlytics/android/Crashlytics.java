package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the Crashlytics kit (Fabric's crash reporter, not served by a registry): keys,
 * messages and exceptions go to logcat under the tag "Crashlytics".
 */
public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void setBool(String key, boolean value) { Log.d(TAG, key + "=" + value); }
    public static void setDouble(String key, double value) { Log.d(TAG, key + "=" + value); }
    public static void setFloat(String key, float value) { Log.d(TAG, key + "=" + value); }
    public static void setInt(String key, int value) { Log.d(TAG, key + "=" + value); }
    public static void setLong(String key, long value) { Log.d(TAG, key + "=" + value); }
    public static void setString(String key, String value) { Log.d(TAG, key + "=" + value); }
    public static void log(String message) { Log.d(TAG, String.valueOf(message)); }
    public static void logException(Throwable throwable) { Log.w(TAG, "exception", throwable); }
}
