/*
 * Shows a rating reminder notification when a scheduled alarm fires, and opens the app's store
 * page when that notification is tapped. scheduleRatingReminder sets a one-off alarm that
 * broadcasts a plain intent to this receiver. onReceive tells the two cases apart by a boolean
 * extra that only the notification's intent carries. Opening the store page also records that fact
 * in preferences.
 */
package br.com.bravono.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.utils.AppPreferences;
import br.com.bravono.utils.Notifications;
import br.com.bravono.utils.core.DebugLog;

import java.util.concurrent.TimeUnit;

public class RatingReminderReceiver extends BroadcastReceiver {

    private static final String NOTIFICATION_TAPPED_EXTRA = "notificationTapped";

    /**
     * The reminder delay in minutes. 120 minutes becomes 7,200,000 ms when the alarm is set.
     */
    public static final Integer REMINDER_MINUTES = 120;

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean notificationTapped = intent.getBooleanExtra(NOTIFICATION_TAPPED_EXTRA, false);

        if (notificationTapped) {
            openStorePage(context);
        } else {
            showReminderNotification(context);
        }
    }

    private void showReminderNotification(Context context) {
        DebugLog.debug("[Rate] Displaying rating reminder notification");

        // Setting an action makes this intent differ from the alarm's intent, which has no action,
        // under Intent.filterEquals. This keeps the two PendingIntents, both with request code 0,
        // separate.
        Intent intent = new Intent(context, RatingReminderReceiver.class)
                        .setAction(NOTIFICATION_TAPPED_EXTRA)
                        .putExtra(NOTIFICATION_TAPPED_EXTRA, true);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 2);

        Notifications.showNotification(EasyApp.getInstance(), pendingIntent, 0, context.getString(R.string.rating_reminder_message));
    }

    private void openStorePage(Context context) {
        DebugLog.debug("[Rate] Opening store page to rate the app");

        String marketUrl = String.format("https://play.google.com/store/apps/details?id=%s", context.getPackageName());
        Uri uri = Uri.parse(marketUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The context here is a receiver's, not an activity's, which is why FLAG_ACTIVITY_NEW_TASK
        // is added above.
        context.startActivity(intent);

        AppPreferences.setOpenPlayStore(context, true);
    }

    public static void scheduleRatingReminder() {
        Context context = EasyApp.getInstance();

        DebugLog.debug("[Rate] Scheduling rating reminder within %d minute(s)", REMINDER_MINUTES);

        // An absolute trigger time on the elapsed-realtime clock, not an interval.
        long triggerAtMillis = SystemClock.elapsedRealtime() + TimeUnit.MINUTES.toMillis(REMINDER_MINUTES);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, RatingReminderReceiver.class), 0);

        AlarmManager alarmManager;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME does not wake the device, so a reminder that falls due during sleep is
        // delivered on the next wake. Calling this again with an equal PendingIntent replaces the
        // earlier alarm.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, triggerAtMillis, pendingIntent);
    }
}
