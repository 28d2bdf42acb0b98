package zn

import android.util.Log

/** Debug log of a listener: forListener(this).post { "message" }. */
class ListenerLog(private val tag: String) {
    fun post(message: () -> String) {
        Log.d(tag, message())
    }
}

fun forListener(listener: Any): ListenerLog = ListenerLog(listener.javaClass.simpleName.ifEmpty { "Listener" })
