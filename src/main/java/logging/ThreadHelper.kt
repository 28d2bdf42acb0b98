package logging

import android.util.Log

/** Logs on behalf of an owner object, tagged with the owner's class and the current thread. */
class ThreadHelper private constructor(private val tag: String) {

    fun verbose(message: () -> String) {
        Log.v(tag, "[${Thread.currentThread().name}] ${message()}")
    }

    fun debug(message: () -> String) {
        Log.d(tag, "[${Thread.currentThread().name}] ${message()}")
    }

    fun error(error: Throwable, message: () -> String) {
        Log.e(tag, "[${Thread.currentThread().name}] ${message()}", error)
    }

    companion object {
        fun of(owner: Any): ThreadHelper = ThreadHelper(owner.javaClass.simpleName)
    }
}
