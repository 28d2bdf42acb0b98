package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Flurry analytics SDK (a tracking service, not rebuilt): events go to logcat
 * under the tag "Flurry"; nothing leaves the device.
 */
public final class FlurryAgent {
    private static final String TAG = "Flurry";

    private FlurryAgent() {
    }

    public static void logEvent(String event) {
        Log.d(TAG, event);
    }

    public static void logEvent(String event, Map<String, String> params) {
        Log.d(TAG, event + " " + params);
    }

    public static void logEvent(String event, Map<String, String> params, boolean timed) {
        Log.d(TAG, event + " " + params + (timed ? " (timed)" : ""));
    }

    public static void endTimedEvent(String event) {
        Log.d(TAG, "end " + event);
    }

    public static void setUserId(String userId) {
        Log.d(TAG, "user " + userId);
    }

    public static void addSessionProperty(String name, String value) {
        Log.d(TAG, name + "=" + value);
    }

    public static class Builder {
        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public Builder withContinueSessionMillis(long millis) {
            return this;
        }

        /**
         * Unlike Flurry, no session starts: the API key, context and builder options are ignored,
         * and only "started" is logged.
         */
        public void build(Context context, String apiKey) {
            Log.d(TAG, "started");
        }
    }
}
