package app.core.rider.infrastructure.logging

import android.app.Activity
import android.util.Log

/** Debug messages tagged with the class they come from; a message is built only when logged. */
class Logging(private val tag: String) {

    fun debug(message: () -> String) {
        if (Log.isLoggable(tag.take(23), Log.DEBUG)) Log.d(tag.take(23), message())
    }

    companion object {
        @JvmStatic
        fun forActivity(activity: Activity) = Logging(activity.javaClass.simpleName)
    }
}
