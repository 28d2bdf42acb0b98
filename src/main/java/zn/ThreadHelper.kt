package zn

import android.util.Log
import dj.DiagnosticEvent

/**
 * Logging helper: reports under the tag of the class that logs.
 */
object ThreadHelper {
    fun forSource(source: Any): Reporter = Reporter(source.javaClass.simpleName)

    class Reporter(private val tag: String) {
        fun report(event: DiagnosticEvent, message: () -> String) {
            Log.w(tag, message())
        }
    }
}
