package notificationactions

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The notifications of a journey: each is posted under the journey's id as its tag.
 */
object JourneyNotifications {

    const val JOURNEY_NOTIFICATION_ID = 1

    fun dismiss(context: Context, journeyId: String) {
        NotificationManagerCompat.from(context).cancel(journeyId, JOURNEY_NOTIFICATION_ID)
    }
}
