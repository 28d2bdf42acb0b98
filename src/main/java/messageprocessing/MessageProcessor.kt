package messageprocessing

import com.google.firebase.messaging.RemoteMessage
import notificationmetrics.NotificationMetric

/**
 * Turns a push message it knows into what the rider sees. Processors are tried by ascending
 * [priority]; the first whose [process] answers true has handled the message.
 */
interface MessageProcessor {
    fun priority(): Int

    fun process(message: RemoteMessage): Boolean

    fun metric(): NotificationMetric
}
