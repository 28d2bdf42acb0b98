/*
 * Posts a notification for any push message that has a title or a body. Each field is taken from
 * the notification payload first and from the data map second. A tap opens the splash screen, and
 * the notification is posted with the message id as its tag and a fixed id.
 */
package messageprocessing

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import com.cydaza.rider.presentation.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import notificationmetrics.NotificationMetric

/**
 * Any other message with something to show (a notification's or the data's `title` and `body`): a
 * tap opens the app at the message's `uri`, as an opened Braze notification does. Tried last.
 */
class GeneralMessageProcessor(private val context: Context) : MessageProcessor {

    override fun priority(): Int = Int.MAX_VALUE

    override fun process(message: RemoteMessage): Boolean {
        val title = message.notification?.title ?: message.data[TITLE]
        val body = message.notification?.body ?: message.data[BODY]
        // With neither text there is nothing to show, so the message counts as unhandled.
        if (title == null && body == null) return false
        val open = Intent(context, SplashActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Without a uri the intent carries no data and the splash screen opens plainly.
            message.data[URI]?.let { data = Uri.parse(it) }
        }
        val notification = PushNotifications.builder(context, title, body)
            .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        // A tag and an id together identify a notification, so each message id gets its own entry.
        // Messages without an id share the general tag and replace one another.
        NotificationManagerCompat.from(context).notify(message.messageId ?: GENERAL_TAG, GENERAL_NOTIFICATION_ID, notification)
        return true
    }

    override fun metric() = NotificationMetric("push_general_notification_shown")

    companion object {
        const val TITLE = "title"
        const val BODY = "body"
        const val URI = "uri"
        const val GENERAL_TAG = "general"
        const val GENERAL_NOTIFICATION_ID = 2
    }
}
