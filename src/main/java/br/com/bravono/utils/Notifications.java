/*
 * Posts and clears status-bar notifications for the app. Each notification is tagged with the app
 * name and the caller's id, so posting again with the same id replaces the earlier one.
 * showActivityNotification wraps an arbitrary intent and delegates to showNotification, while
 * showStoreNotification builds its own intent that opens the app's store page.
 */
package br.com.bravono.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import br.com.bravono.R;

public class Notifications {

    public static void showActivityNotification(Context context, Intent otherIntent, int id, String message) {
        // The id doubles as the PendingIntent request code, and FLAG_UPDATE_CURRENT makes a later
        // call with an equivalent intent and id overwrite the extras of the existing
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id,
                otherIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        showNotification(context, pendingIntent, id, message);
    }

    public static void showNotification(Context context, PendingIntent pendingIntent, int id, String message) {
        long when = System.currentTimeMillis();
        final String appName = context.getString(R.string.app_name);

        // Auto-cancel removes the notification when tapped; the big-text style shows the full
        // message when expanded, while the content text shows its collapsed form.
        Notification notification = new NotificationCompat.Builder(context)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.notification_icon)
                .setTicker(message)
                .setWhen(when)
                .setAutoCancel(true)
                .setContentTitle(appName)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setDefaults(Notification.DEFAULT_SOUND)
                .build();

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(appName, id, notification);
    }

    public static void cancelAllNotifications(Context context){
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Clears every notification this app has posted, not only ones created through this class.
        notificationManager.cancelAll();
    }

    public static void showStoreNotification(Context context, int id, String message) {
        final String appName = context.getString(R.string.app_name);
        final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
        final PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(packageManager) == null) {
            // Try to open in market app
            uri = Uri.parse("market://details?id=" + appPackageName);
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }

        // Request code 0 and no flags mean every store notification shares one PendingIntent.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, 0);

        Notification notification = new NotificationCompat.Builder(context)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.notification_icon)
                .setTicker(message)
                .setAutoCancel(true)
                .setContentTitle(appName)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setDefaults(Notification.DEFAULT_SOUND)
                .build();

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(appName, id, notification);
    }
}
