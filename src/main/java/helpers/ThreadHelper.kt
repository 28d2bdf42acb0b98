package helpers

import android.util.Log

/** Logs on behalf of an owner object, tagged with the owner's class and the current thread. */
class ThreadHelper private constructor(private val tag: String) {

    fun log(message: () -> String) {
        Log.d(tag, "[${Thread.currentThread().name}] ${message()}")
    }

    companion object {
        fun of(owner: Any): ThreadHelper = ThreadHelper(owner.javaClass.simpleName)
    }
}
