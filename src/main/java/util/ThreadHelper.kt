package util

import android.util.Log

/**
 * Logging helper: logs under the tag of the class that logs.
 */
object ThreadHelper {
    fun of(source: Any): Logger = Logger(source.javaClass.simpleName)

    class Logger(private val tag: String) {
        fun log(message: () -> String) {
            Log.d(tag, message())
        }
    }
}
