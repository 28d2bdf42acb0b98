/*
 * Builds and shows the app's single status-bar notification and clears all of its notifications.
 * The title is the app name, and the message fills the ticker, the short text and the expanded
 * big-text style.
 */
package br.com.bravono.util;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import br.com.bravono.R;

public class NotificationUtil {
	public static void generateNotification(Application application, Intent notificationIntent, String msg) {
        long when = System.currentTimeMillis();
        CharSequence title = application.getResources().getString(R.string.app_name);
        // Uses request code 0 with FLAG_UPDATE_CURRENT, so an equal intent reuses the existing
        // PendingIntent with its extras replaced by the new ones.
        PendingIntent intent = PendingIntent.getActivity(application, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager mNotificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(application);
        mBuilder.setContentIntent(intent);
        mBuilder.setSmallIcon(R.drawable.marker_et_48);
        mBuilder.setTicker(msg);
        mBuilder.setWhen(when);
        // The builder turns auto-cancel off, but FLAG_AUTO_CANCEL is OR-ed into the built
        // notification below, so the notification is still removed when tapped.
        mBuilder.setAutoCancel(false);
        mBuilder.setContentTitle(title);
        mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(msg));
        mBuilder.setContentText(msg);
        Notification notification = mBuilder.build();
        // Applied after build, this resets title, text and content intent directly on the
        // Notification object.
        notification.setLatestEventInfo(application, title, msg, intent);
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // A fixed tag (app name) and id 0 mean each call replaces the previous notification
        // instead of stacking a new one.
        mNotificationManager.notify(application.getResources().getString(R.string.app_name), 0, notification);
    }
	
	public static void clearNotifications(Application application) {
        try {
            NotificationManager mNotificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancelAll();
        } catch (Exception e) {
            // A NullPointerException may carry a null message, so its toString is logged instead.
            Log.e("bravono", e instanceof NullPointerException ? e.toString() : e.getMessage());
        }
    }
}
