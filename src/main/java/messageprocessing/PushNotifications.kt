/*
 * Gives the processors a notification builder on one high-importance channel. The builder already
 * has the push icon, the title and the body, and the notification is cancelled when tapped.
 */
package messageprocessing

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import br.com.bravono.R

/** The channel push notifications are posted on, created when first needed. */
object PushNotifications {

    const val CHANNEL_ID = "rider_push"

    fun builder(context: Context, title: String?, body: String?): NotificationCompat.Builder {
        // Channels exist only from Android O on. Creating a channel whose id already exists just
        // updates its name, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_push_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
    }
}
