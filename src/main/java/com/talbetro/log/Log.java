/*
 * Static wrappers over android.util.Log for info, warning and error levels, with or without a
 * throwable; the private constructor keeps the class from being instantiated.
 */
package com.talbetro.log;

/**
 * The capture SDK's log: forwards to android.util.Log under the caller's tag.
 */
public final class Log {

    private Log() {
    }

    public static void i(String tag, String message) {
        // String.valueOf turns a null message into the text "null" before it reaches the platform
        // log.
        android.util.Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, String.valueOf(message));
    }

    public static void w(String tag, String message, Throwable throwable) {
        android.util.Log.w(tag, String.valueOf(message), throwable);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, String.valueOf(message), throwable);
    }
}
