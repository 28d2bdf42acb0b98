/*
 * Shows one ride status notification while the app is in the background and removes it when the
 * app is in the foreground. notifyRideState alerts with sound and vibration on each state change.
 * scheduleRefresh posts a silent refresh through a Handler that rereads the current state from the
 * app's ride manager. The notificationShown flag records which way the last refresh went and keeps
 * repeated requests from posting the same work.
 */
package br.com.bravono.managers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.ride.request.RideActivity;
import br.com.bravono.utils.core.CrashReporter;

public class RideNotificationManager {

    /**
     * Android vibrate pattern of alternating off and on times in milliseconds: start at once, buzz
     * 200, pause 100, buzz 200.
     */
    private static final long[] VIBRATION_PATTERN = {0, 200, 100, 200};
    /**
     * Every notify call reuses this ID, so each new notification replaces the previous one.
     */
    private static final int NOTIFICATION_ID = 1;

    private boolean notificationShown = false;
    private final NotificationManager notificationManager;
    private final Handler handler;
    private final Runnable refreshTask =  () -> RideNotificationManager.this.refresh();

    public RideNotificationManager() {
        notificationManager = (NotificationManager) EasyApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears leftovers at creation; cancelAll removes all of this app's notifications, not
        // only this ID.
        cancelNotification();
        // The no-argument Handler binds to the creating thread's Looper, so refreshes run on that
        // thread.
        handler = new Handler();
    }

    void refresh() {
        if (EasyApp.getInstance().isInForeground()) {
            // True after a foreground refresh cancels the notification, false after a background
            // refresh shows it.
            notificationShown = true;
            cancelNotification();
        } else {
            notificationShown = false;
            showNotification(EasyApp.getInstance().rideManager.getState(), false);
        }
    }

    public void notifyRideState(RideManager.RideState state) {
        if (!EasyApp.getInstance().isInForeground()) {
            showNotification(state, true);
        }
    }

    public void scheduleRefresh(boolean closed) {
        handler.removeCallbacks(refreshTask);

        // Posts only when the flag differs from the argument; e.g. after a foreground refresh the
        // flag is true, so scheduleRefresh(true) only drops a pending task and
        // scheduleRefresh(false) posts one.
        if (notificationShown != closed) {
            handler.post(refreshTask);
        }
    }

    private void cancelNotification() {
        try {
            notificationManager.cancelAll();
        } catch(SecurityException e) {
            CrashReporter.report(e).send();
        }
    }

    private void showNotification(RideManager.RideState rideState, boolean alert) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(EasyApp.getInstance());
        Resources resources = EasyApp.getInstance().getResources();

        // Ongoing notifications cannot be swiped away; only the server cancellation case below
        // turns that off.
        builder.setAutoCancel(true)
               .setSmallIcon(R.drawable.notification_icon)
               .setOngoing(true)
               .setContentIntent(createContentIntent());

        switch (rideState) {
            case CALLED_TAXI:
            case CALLING_TAXI:
                builder.setContentTitle(resources.getString(R.string.notification_finding_taxi_title))
                       .setContentText(resources.getString(R.string.notification_finding_taxi_info));
                break;

            case WAITING_TAXI:
                builder.setContentTitle(resources.getString(R.string.notification_waiting_taxi_title))
                       .setContentText(resources.getString(R.string.notification_waiting_taxi_info));
                break;

            case TAXI_ARRIVED:
                builder.setContentTitle(resources.getString(R.string.notification_taxi_arrived_title))
                       .setContentText(resources.getString(R.string.notification_waiting_taxi_info));
                break;

            case IDLE:
                // Idle shows the cancellation notice only if the server cancelled the ride and no
                // new ride is ready; otherwise the notification is removed.
                if (!EasyApp.getInstance().rideManager.readyForNewRide && EasyApp.getInstance().rideManager.canceledByServer) {
                    builder.setContentTitle(resources.getString(R.string.notification_ride_cancelled_title))
                           .setContentText(resources.getString(R.string.notification_ride_cancelled_info))
                           .setOngoing(false);
                } else {
                    cancelNotification();
                    return;
                }

                break;

            // Any other state leaves the current notification as it is.
            default:
                return;
        }

        if (alert) {
            builder.setSound(Uri.parse("android.resource://" + EasyApp.getInstance().getPackageName() + "/" + R.raw.notification_sound));
            builder.setVibrate(VIBRATION_PATTERN);
        }

        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    private PendingIntent createContentIntent() {
        Intent resultIntent = new Intent(EasyApp.getInstance(), RideActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(EasyApp.getInstance());

        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(RideActivity.class);

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);

        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
