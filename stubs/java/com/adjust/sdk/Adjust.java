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

    public static void onPause() {
    }

}
