package com.adjust.sdk;

import android.util.Log;

/**
 * Stand-in for the Adjust attribution SDK (an ad-attribution service, not rebuilt): events go to
 * logcat under the tag "Adjust"; nothing leaves the device, and there is no attribution id.
 */
public final class Adjust {
    private static AdjustConfig config;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.d("Adjust", "started in " + adjustConfig.environment);
    }

    public static void trackEvent(AdjustEvent event) {
        Log.d("Adjust", event.token + " " + event.params);
    }

    public static void onResume() {
    }

    /** The older API's forms: an event token with its parameters, revenue in cents. */
    public static void trackEvent(String eventToken) {
        Log.d("Adjust", eventToken);
    }

    public static void trackEvent(String eventToken, java.util.Map<String, String> parameters) {
        Log.d("Adjust", eventToken + " " + parameters);
    }

    public static void trackRevenue(double amountInCents, String eventToken, java.util.Map<String, String> parameters) {
        Log.d("Adjust", eventToken + " " + amountInCents + " " + parameters);
    }

    /** The older API's form, which took the resumed activity. */
    public static void onResume(android.app.Activity activity) {
    }

    public static void onPause() {
    }

    /** The attribution id, which the stand-in never has. */
    public static String getAdid() {
        return null;
    }

}
