/*
 * Stand-in for Google Analytics v3's Log (not served): writes to Android's log under "GAV3".
 */
package com.google.analytics.tracking.android;

public class Log {

    public static void e(String message) {
        android.util.Log.e("GAV3", message);
    }
}
