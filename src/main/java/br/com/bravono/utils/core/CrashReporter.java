package br.com.bravono.utils.core;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Logcat output always happens; Crashlytics calls are skipped until init has run.
 */
public class CrashReporter {
    private static final String TAG = "Crash";
    private static boolean initialized = false;

    /**
     * Store globally set keys
     */
    private static Map<String, Object> keys = new HashMap<>();

    /**
     * Static class, don't instantiate.
     */
    private CrashReporter() {
        throw new UnsupportedOperationException("Use the singleton instance");
    }

    /**
     * Initialize the crash reporter with global keys.
     * @param keys keys to send with all logs.
     */
    public static synchronized void init(@Nullable Map<String, Object> keys) {
        if(keys == null) {
            keys = new HashMap<>();
        }
        Log.i(TAG, "Crash reporter initialized with keys: " + keys);
        initialized = true;

        CrashReporter.keys = keys;
        setCustomKeys(CrashReporter.keys);
    }

    /**
     * Set the keys into crash report driver
     * @param keys the keys to be set
     */
    private static void setCustomKeys(Map<String, Object> keys) {
        for (Map.Entry<String, Object> entry: keys.entrySet()) {
            if(entry.getValue() instanceof Boolean) {
                Crashlytics.setBool(entry.getKey(), (Boolean) entry.getValue());
            } else if(entry.getValue() instanceof Double) {
                Crashlytics.setDouble(entry.getKey(), (Double) entry.getValue());
            } else if(entry.getValue() instanceof Float) {
                Crashlytics.setFloat(entry.getKey(), (Float) entry.getValue());
            } else if(entry.getValue() instanceof Integer) {
                Crashlytics.setInt(entry.getKey(), (Integer) entry.getValue());
            } else if(entry.getValue() instanceof Long) {
                Crashlytics.setLong(entry.getKey(), (Long) entry.getValue());
            } else {
                Crashlytics.setString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    /**
     * Creates a crash report with the given throwable
     * @param throwable the throwable to report
     * @return CrashReport
     */
    public static synchronized CrashReport report(@Nullable Throwable throwable) {
        // Each report copies the global keys when created, so putKey never changes the globals.
        return new CrashReport(throwable);
    }

    /**
     * Report an exception with a message
     * @param message exception message
     * @return a crash report
     */
    @SuppressLint("EasyLint:MissingCrashReportLogCall")
    public static synchronized CrashReport report(String message) {
        IllegalStateException exception = new IllegalStateException(message);
        StackTraceElement[] trace = exception.getStackTrace();

        if(trace.length > 1) {
            // trace the caller of report(String message) instead of this method
            exception.setStackTrace(Arrays.copyOfRange(trace, 1, trace.length));
        }

        return report(exception);
    }

    /**
     * Logs an exception straight to the crash reporter.
     * It's a shortcut for reporter.report(throwable).log().
     * Should be used when there is no interest in extra
     * keys or messages.
     * @param e the exception
     */
    public static CrashReport error(@Nullable Throwable throwable) {
        return report(throwable);
    }

    public static void logException(@Nullable Throwable e) {
        report(e).log();
    }

    /**
     * Logs a message straight to the crash reporter.
     * It's a shortcut for reporter.report(message).log().
     * Should be used when there is no interest in extra
     * keys or messages.
     * @param message a message to log
     */
    public static void logMessage(String message) {
        report(message).log();
    }


    /**
     * Logs an arbitrary string to the crash report
     * @param message a message to log
     */
    public static void log(String message) {
        // Messages sent before init are dropped.
        if(initialized) {
            Crashlytics.log(message);
        }
    }

    /**
     * Utility class for generating and sending crash reports
     */
    public static class CrashReport {

        private String message;
        private Throwable throwable;
        private Map<String, Object> keys;

        private CrashReport(@Nullable Throwable throwable) {
            this.throwable = throwable;
            this.keys = new HashMap<>(CrashReporter.keys);
        }

        /**
         * Sets an overriding crash message
         * @param message a message to show in the crash report
         * @return the crash report instance
         */
        public CrashReport setMessage(@Nullable String message) {
            this.message = message;
            return this;
        }

        /**
         * Put a key with a specific value into the crash report
         * @param key the key name
         * @param value the key value
         * @return the crash report instance
         */
        public CrashReport putKey(String key, @Nullable Object value) {
            keys.put(key, value);
            return this;
        }

        public CrashReport message(@Nullable String message) { return setMessage(message); }
        public CrashReport withMessage(@Nullable String message) { return setMessage(message); }
        public CrashReport report(@Nullable String message) { return setMessage(message); }
        public CrashReport key(String key, @Nullable Object value) { return putKey(key, value); }
        public CrashReport with(String key, @Nullable Object value) { return putKey(key, value); }
        public CrashReport withExtra(String key, @Nullable Object value) { return putKey(key, value); }
        public CrashReport addKey(String key, @Nullable Object value) { return putKey(key, value); }
        public CrashReport addData(String key, @Nullable Object value) { return putKey(key, value); }
        public CrashReport put(String key, @Nullable Object value) { return putKey(key, value); }
        public void send() { log(); }

        /**
         * Prepare and send the crash report
         */
        public void log() {
            if(initialized) {
                // The keys are applied to the Crashlytics session before the message and exception
                // are sent.
                CrashReporter.setCustomKeys(keys);
                Crashlytics.log(message);
                Crashlytics.logException(throwable);
            }

            Log.w(TAG, (message == null ? "Crash report" : message) + "; keys: " + keys.toString(), throwable);
        }
    }
}
