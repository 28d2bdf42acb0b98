package br.com.bravono;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import br.com.bravono.RideManager.RideState;
import br.com.bravono.ui.SearchTaxiActivity;
import br.com.bravono.ui.TaxiArrivedActivity;
import br.com.bravono.ui.WaitingTaxiActivity;

/**
 * Keeps one ride-status notification while no activity is open and clears it when one opens.
 */
public class EasyNotificationManager {

	private final NotificationManager mNotificationManager;
	/**
	 * Every state shares this id, so each notify replaces the previous notification instead of
	 * adding another.
	 */
	private static int NOTIFICATION_ID = 1;
	/**
	 * Vibration pattern: no initial delay, 200 ms on, 100 ms off, 200 ms on.
	 */
	private static long[] VIBRATE_PATTERN = new long[]{0, 200, 100, 200};
	private boolean mCurrentActivityState = false;
	private final Handler mHandler;

	public EasyNotificationManager() {
		// cancell all notifications created from App open state.
		mNotificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancelAll();
		mHandler = new Handler();
	}

	public void onUpdate(RideState currentState) {
		Log.d("bravono", "NotificationManager onUpdate " + currentState.toString());
		if (!App.getInstance().isActivityOpened()) {
			openNotification(currentState, true);
		}
	}

	public void onActivityChanged(boolean state) {
		// delay the runnable to avoid not expected beahivor on activity lyfe cycle
		// eg, IDLE taxi is called -> onUpdate -> post to Notification Bar
		// -> onActivityChose
		// -> onActivityOpened
		// in this case should not post IDLE notification
		mHandler.removeCallbacks(mChangeRunnable);
		// Only a change from the last applied state schedules the check. Calling with an unchanged
		// state just cancels a pending check.
		if (mCurrentActivityState != state) {
			Log.d("bravono", "posting  mChangeRunnable ");
			mHandler.postDelayed(mChangeRunnable, 1000);
		}
	}

	private final Runnable mChangeRunnable = new Runnable() {

		@Override
		public void run() {
			Log.d("bravono", "NotificationManager onActivityChanged");
			if (App.getInstance().isActivityOpened()) {
				// The applied state is recorded only here in the runnable. A close and reopen
				// within 1000 ms therefore changes nothing.
				mCurrentActivityState = true;
				cancellNotifications();
			} else {
				mCurrentActivityState = false;
				// Posted without sound or vibration, unlike updates from onUpdate.
				openNotification(App.getInstance().rideManager.getRideState(), false);
			}
		}
	};

	private void cancellNotifications() {
		Log.d("bravono", "NotificationManager cancellNotifications");
		mNotificationManager.cancelAll();
	}

	private void openNotification(RideState currentState, boolean playSound) {

		Log.d("bravono", "openNotification " + " currentState " + App.getInstance().rideManager.isLastRideCancelled);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(App.getInstance());

		Resources res = App.getInstance().getResources();

		// Ongoing notifications cannot be swiped away. Auto-cancel removes them when tapped.
		if ((currentState == RideState.CALLING_TAXI) || (currentState == RideState.CALLED_TAXI)) {
			mBuilder.setSmallIcon(R.drawable.notification_icon)
					.setContentTitle(res.getString(R.string.notification_finding_taxi_title))
					.setContentText(res.getString(R.string.notification_finding_taxi_info)).setAutoCancel(true).setOngoing(true).setContentIntent(getCallingIntent());
		} else if (currentState == RideState.WAITING_TAXI) {
			mBuilder.setSmallIcon(R.drawable.notification_icon)
					.setContentTitle(res.getString(R.string.notification_waiting_taxi_title))
					.setContentText(res.getString(R.string.notification_waiting_taxi_info)).setAutoCancel(true).setOngoing(true).setContentIntent(getWaitingIntent());
		} else if (currentState == RideState.TAXI_ARRIVED) {
			mBuilder.setSmallIcon(R.drawable.notification_icon)
					.setContentTitle(res.getString(R.string.notification_taxi_arrived_title))
					.setContentText(res.getString(R.string.notification_waiting_taxi_info)).setAutoCancel(true).setOngoing(true).setContentIntent(getTaxiArrivedIntent());
		} else if (currentState == RideState.IDLE) {
			Log.d("bravono", "openNotification  IDLE " + App.getInstance().rideManager.isRideEndNotified);
			// In IDLE, a notification appears only for a cancelled ride whose end was not yet
			// notified. Otherwise every notification is cleared.
			if (App.getInstance().rideManager.isRideEndNotified || !App.getInstance().rideManager.isLastRideCancelled ) {
				cancellNotifications();
				return;
			}

			// Neither ongoing nor auto-cancel, so the user can dismiss this one.
			mBuilder.setSmallIcon(R.drawable.notification_icon)
					.setContentTitle(res.getString(R.string.notification_ride_cancelled_title))
					.setContentText(res.getString(R.string.notification_ride_cancelled_info)).setOngoing(false).setContentIntent(getWaitingIntent());
		}

		if (playSound) {
			int soundIndex;
			soundIndex = R.raw.taxi_arrived;
			// Builds an android.resource URI from the package name and the raw resource id.
			mBuilder.setSound(Uri.parse("android.resource://" + App.getInstance().getPackageName() + "/" + soundIndex));
			mBuilder.setVibrate(VIBRATE_PATTERN);
		}

		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	}

	private PendingIntent getCallingIntent() {
		Intent resultIntent = new Intent(App.getInstance(), SearchTaxiActivity.class);

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(App.getInstance());

		// Adds the back stack for the Intent (but not the Intent itself)
		stackBuilder.addParentStack(SearchTaxiActivity.class);

		// Adds the Intent that starts the Activity to the top of the stack
		stackBuilder.addNextIntent(resultIntent);

		// FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent instead of
		// creating another.
		return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private PendingIntent getWaitingIntent() {
		Intent resultIntent = new Intent(App.getInstance(), WaitingTaxiActivity.class);

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(App.getInstance());

		// Adds the back stack for the Intent (but not the Intent itself)
		stackBuilder.addParentStack(WaitingTaxiActivity.class);

		// Adds the Intent that starts the Activity to the top of the stack
		stackBuilder.addNextIntent(resultIntent);

		return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private PendingIntent getTaxiArrivedIntent() {
		Intent resultIntent = new Intent(App.getInstance(), TaxiArrivedActivity.class);
		resultIntent.putExtra("sound", true);

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(App.getInstance());

		// Adds the back stack for the Intent (but not the Intent itself)
		stackBuilder.addParentStack(WaitingTaxiActivity.class);

		// Adds the Intent that starts the Activity to the top of the stack
		stackBuilder.addNextIntent(resultIntent);

		return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
	}

}
