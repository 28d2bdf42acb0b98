package br.com.bravono.utils.core;

import android.content.Context;

import java.util.Locale;

public class DebugLog {

    private static final String TAG = DebugLog.class.getSimpleName();

    private DebugLog() {
        // Can't instantiate static class
    }

    /**
     * Sends a debug message to the crash reporter if possible
     * @param message the debug message
     * @param args an array of arguments
     */
    public static void debug(String message, Object... args) {
        try {
            message = String.format(Locale.US, message, args);
        } catch (Exception e) { /* Don't crash */ }

        CrashReporter.log(message);
    }

    public static void e(String message, Object... args) {
        debug(message, args);
    }

    public static void log(String message, Object... args) {
        debug(message, args);
    }

    public static void showToast(Context context, String message, Object... args) {
    }


}
