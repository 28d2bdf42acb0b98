package errors

import android.util.Log

/**
 * Logs exceptions the SDKs recover from.
 */
object ErrorLogger {
    @JvmStatic
    fun logException(tag: String, exception: Throwable) {
        Log.e(tag, exception.message, exception)
    }
}
