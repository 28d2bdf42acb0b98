/*
 * Turns a push message that carries a journey id into a notification. The id and the optional user
 * id become a JourneyNotification, which is passed as an extra to the trampoline activity. The
 * notification is posted with the journey id as its tag, and priority 0 puts this processor ahead
 * of those with higher values.
 */
package messageprocessing

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.cydaza.rider.presentation.notification.JourneyNotificationHandlerActivity
import com.cydaza.rider.service.model.JourneyNotification
import com.google.firebase.messaging.RemoteMessage
import notificationactions.JourneyNotifications
import notificationmetrics.NotificationMetric

/**
 * A message about one of the rider's journeys (data `journey_id`, `user_id`, `title`, `body`): its
 * notification stands under the journey's id, one per journey, and a tap opens the journey through
 * the journey notification's trampoline.
 */
class JourneyMessageProcessor(private val context: Context) : MessageProcessor {

    override fun priority(): Int = 0

    override fun process(message: RemoteMessage): Boolean {
        // Without a journey id the message is not about a journey, so answering false leaves it to
        // the later processors.
        val journeyId = message.data[JOURNEY_ID] ?: return false
        val journeyNotification = JourneyNotification(journeyId, message.data[USER_ID].orEmpty())
        val open = Intent(context, JourneyNotificationHandlerActivity::class.java)
            .putExtra(JourneyNotificationHandlerActivity.EXTRA_KEY_NOTIFICATION, journeyNotification)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The journey id's hash is the request code. This keeps each journey's pending intent
        // apart, so FLAG_UPDATE_CURRENT does not overwrite one journey's extra with another's. The
        // title and body come only from the data map and may be null.
        val notification = PushNotifications.builder(context, message.data[TITLE], message.data[BODY])
            .setContentIntent(PendingIntent.getActivity(context, journeyId.hashCode(), open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        // The tag and the fixed id are the same for every message about a journey, so a new
        // message replaces that journey's earlier notification.
        NotificationManagerCompat.from(context).notify(journeyId, JourneyNotifications.JOURNEY_NOTIFICATION_ID, notification)
        return true
    }

    override fun metric() = NotificationMetric("push_journey_notification_shown")

    companion object {
        const val JOURNEY_ID = "journey_id"
        const val USER_ID = "user_id"
        const val TITLE = "title"
        const val BODY = "body"
    }
}
