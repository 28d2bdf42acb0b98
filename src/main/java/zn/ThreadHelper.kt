package zn

import com.cydaza.rider.domain.log.LogTracking
import dj.DiagnosticEvent
import timber.log.Timber

/**
 * Logging on behalf of a caller, tagged with the caller's class name.
 */
class ThreadHelper private constructor(private val tag: String) {

    fun debug(message: () -> String) {
        Timber.tag(tag).d(message())
    }

    fun warn(message: () -> String) {
        Timber.tag(tag).w(message())
    }

    fun track(event: LogTracking, message: () -> String) {
        Timber.tag(tag).e("%s: %s", event.name, message())
    }

    fun report(event: DiagnosticEvent, message: () -> String) {
        Timber.tag(tag).w("%s: %s", event.javaClass.simpleName, message())
    }

    companion object {
        fun from(caller: Any) = ThreadHelper(caller.javaClass.simpleName)

        fun forSource(caller: Any) = from(caller)
    }
}

/** The log of [caller], tagged with its class name. */
fun logger(caller: Any) = ThreadHelper.from(caller)
