/*
 * Writes straight to Android's Log under a fixed or given tag. The format methods pass format and
 * args to String.format, so they must follow java.util.Formatter syntax.
 */
package logging

import android.util.Log

/**
 * Debug log of the SDKs.
 */
object Logger {
    @JvmStatic
    fun log(tag: String, format: String, vararg args: Any?) {
        Log.d(tag, String.format(format, *args))
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        Log.e("Logger", throwable.message, throwable)
    }

    @JvmStatic
    fun log(priority: Int, throwable: Throwable) {
        Log.println(priority, "Logger", Log.getStackTraceString(throwable))
    }

    @JvmStatic
    fun debug(format: String, vararg args: Any?) {
        Log.d("Logger", String.format(format, *args))
    }
}
