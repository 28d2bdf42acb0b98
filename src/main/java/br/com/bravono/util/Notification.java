/*
 * Keeps one ride-status notification (id 1001) up to date and drives the timed steps between ride
 * states: taxi search, ETA, arrival, boarding, cancellation, login and errors. Every notification
 * goes through buildAndSendNotification, which cancels the current one and posts a rebuilt one
 * half a second later on sPostHandler, tagged with POST_TOKEN. Follow-up steps are four Runnables
 * posted on ApplicationData's handler. Most entry points clear those Runnables first through
 * removeAllCallBacks, so only the newest flow's timer stays queued. Buttons are broadcast (or, in
 * one case, activity) PendingIntents built with request code 0 and FLAG_UPDATE_CURRENT.
 */
package br.com.bravono.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import br.com.bravono.ApplicationData;
import br.com.bravono.R;
import br.com.bravono.service.FastMessage;
import br.com.bravono.view.WearableListActivity;
import br.com.bravono.wearlib.dto.ApplicationStatus;
import br.com.bravono.wearlib.dto.TaxiDetails;
import br.com.bravono.wearlib.dto.WearAddress;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Notification {

	/**
	 * Used by getTaxiDetails to build lines of the form label + ": " + value.
	 */
	public static final String SEPARATOR_NOTIFICATION_DESCRIPTION = ": ";
	/**
	 * Line break that getTaxiDetails puts before each detail after the driver line.
	 */
	public static final String SKIP_NOTIFICATION_LINE_DESCRIPTION = "\n";
	/**
	 * Shared by every notification here, so each send replaces the previous one and each dismiss
	 * removes it.
	 */
	public static final int NOTIFICATION_ID = 1001;
	/**
	 * All PendingIntents use request code 0. Intents with the same action then map to one
	 * PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with the newest ones.
	 */
	private static final int DEFAULT_REQUEST_CODE = 0;
	/**
	 * Delays in milliseconds for the postDelayed calls on ApplicationData's handler.
	 */
	private static final int NOTIFICATION_TAXI_REQUESTED_TIMEOUT = 5000;
	public static final int NOTIFICATION_CANCEL_TIMEOUT = 5000;
	public static final int NOTIFICATION_BACK_STACK_TIMEOUT = 5 * 1000;
	public static final int NOTIFICATION_CANCELLED_DRIVER_TIMEOUT = 5 * 1000;
	/**
	 * Used both as the delay before a post and as the 500 ms vibration in the pattern {0, 500}.
	 */
	private static final int VIBRATE_HALF_SECOND = 500;
	/**
	 * Bound to the main looper and kept apart from ApplicationData's handler, so
	 * removeAllCallBacks does not clear queued posts; these need
	 * removeCallbacksAndMessages(POST_TOKEN).
	 */
	private static final Handler sPostHandler = new Handler(Looper.getMainLooper());
	private static final Object POST_TOKEN = new Object();


	/**
	 * Fires 5 s after a SEARCHING_TAXI update and replaces the "taxi requested" text with the
	 * searching status and a cancel button, under the app-name title.
	 */
	private static Runnable mTimeoutTaxiRequestedNotification = new Runnable() {
		@Override
		public void run() {
			sendNotification(ApplicationData.getResString(R.string.status_searching_for_taxi), null,
					getCancelAction());
		}
	};

	/**
	 * Fires if nothing clears it within 5 s of startCancelNotificationTimeout. It shows the
	 * cancel-failed notice, then queues the back-state step for 5 s later.
	 */
	private static Runnable mTimeoutCancelNotification = new Runnable() {
		@Override
		public void run() {
			removeAllCallBacks();
			sendNotification(ApplicationData.getResString(R.string.notification_cancel_fail_description),
					ApplicationData.getResString(R.string.notification_cancel_fail_title));
			ApplicationData.getHandler().postDelayed(mTimeoutBackStateNotification,
					NOTIFICATION_BACK_STACK_TIMEOUT);
		}
	};

	/**
	 * Sends "/bravono/status" with no payload to each node passed to onNodeAcquired. The dismiss
	 * below runs right after the FastMessage is created and does not wait for those sends.
	 */
	private static Runnable mTimeoutBackStateNotification = new Runnable() {
		@Override
		public void run() {
			new FastMessage(ApplicationData.getAppContext()) {
				@Override
				public void onNodeAcquired(GoogleApiClient client, List<Node> nodes) {
					if(client != null && nodes != null && nodes.size() > 0 ) {
						for( Node node : nodes ) {
							Wearable.MessageApi.sendMessage(client, node.getId(), "/bravono/status", null);
						}
					}
				}
			};
			Notification.dismissNotification(ApplicationData.getAppContext());
		}
	};

	/**
	 * Runs 5 s after the driver-cancelled notice. NEW_TASK is required because the activity is
	 * started from the application context rather than an Activity; SINGLE_TOP reuses the list
	 * screen if it is already on top.
	 */
	private static Runnable mTimeoutCancelledDriverNotification = new Runnable() {
		@Override
		public void run() {
			Notification.dismissNotification(ApplicationData.getAppContext());
			Intent intent = new Intent(ApplicationData.getAppContext(), WearableListActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ApplicationData.getAppContext().startActivity(intent);
		}

	};


	public static final void sendStatusNotification(ApplicationStatus status) {
		// Cleared first so a timer from an earlier status cannot overwrite the notification for
		// this one.
		removeAllCallBacks();
		switch (status.getType()) {
		case SEARCHING_TAXI:
			sendNotification(status.getAddress(), ApplicationData.getResString(R.string.notification_taxi_requested));
			// If no other status arrives within 5 s, the searching Runnable takes over the text.
			ApplicationData.getHandler().postDelayed(mTimeoutTaxiRequestedNotification,
					NOTIFICATION_TAXI_REQUESTED_TIMEOUT);
			break;
		case TAXI_ARRIVING:
			String stringDesc = ApplicationData.getResString(R.string.status_waiting_for_taxi);
			// Example: 180000 ms gives toMinutes = 3, so the text is the eta string, "3", then the
			// minute string. 90000 ms truncates to 1. A value of 0 or less keeps the waiting text.
			if (status.getTaxiDetails().getExpectedToArrive() > 0) {
				int expecteToArrive = status.getTaxiDetails().getExpectedToArrive();
				stringDesc = String.format("%s %d %s", ApplicationData.getResString(R.string.eta),
						Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(expecteToArrive)),
						ApplicationData.getResString(R.string.minute));
			}
			// The button order on the watch follows the order of these varargs: call, then cancel.
			sendNotification(getTaxiDetails(status.getTaxiDetails()), stringDesc, getCallAction(status.getTaxiDetails()),
					getCancelAction());
			break;
		case TAXI_ARRIVED:
			// Offers boarded and not boarded (each a separate broadcast), plus calling the driver.
			sendNotification(getTaxiDetails(status.getTaxiDetails()),
					ApplicationData.getResString(R.string.status_taxi_arrived), getEmbarkedAction(true),
					getEmbarkedAction(false), getCallAction(status.getTaxiDetails()));
			break;
		// IDLE removes the notification and any post still queued. The timers were already cleared
		// above.
		case IDLE:
			sPostHandler.removeCallbacksAndMessages(POST_TOKEN);
			dismissNotification(ApplicationData.getAppContext());
			break;
		default:
			break;
		}

	}

	/**
	 * Joins the non-empty details, one per line. If the driver name is empty, the result starts
	 * with a line break, because the later parts each begin with one. If every field is empty, it
	 * returns "".
	 */
	private static String getTaxiDetails(TaxiDetails taxiDetails) {
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(taxiDetails.getDriverName())) {
			builder.append(ApplicationData.getResString(R.string.notification_driver_identification))
					.append(SEPARATOR_NOTIFICATION_DESCRIPTION).append(taxiDetails.getDriverName());
		}
		if (!TextUtils.isEmpty(taxiDetails.getPlate())) {
			builder.append(SKIP_NOTIFICATION_LINE_DESCRIPTION)
					.append(ApplicationData.getResString(R.string.notification_plate_identification))
					.append(SEPARATOR_NOTIFICATION_DESCRIPTION).append(taxiDetails.getPlate());
		}
		if (!TextUtils.isEmpty(taxiDetails.getModel())) {
			builder.append(SKIP_NOTIFICATION_LINE_DESCRIPTION)
					.append(ApplicationData.getResString(R.string.notification_model_identification))
					.append(SEPARATOR_NOTIFICATION_DESCRIPTION).append(taxiDetails.getModel());
		}
		if (!TextUtils.isEmpty(taxiDetails.getDriverPhone())) {
			builder.append(SKIP_NOTIFICATION_LINE_DESCRIPTION)
					.append(ApplicationData.getResString(R.string.notification_phone_identification))
					.append(SEPARATOR_NOTIFICATION_DESCRIPTION).append(taxiDetails.getDriverPhone());
		}
		return builder.toString();
	}

	public static void sendAddressConfirmNotification(Activity activity, WearAddress address) {
		// Only the taxi-requested timer is cleared here; the other timers stay queued.
		ApplicationData.getHandler().removeCallbacks(mTimeoutTaxiRequestedNotification);
		// Example: street "Rua A" and number "10" give "Rua A, 10". A null part shows as "null".
		String description = address.getStreet() + ", " + address.getNumber();
		String title = checkAddressType(address.getAddressType());
		Bitmap backgroundImage = BitmapFactory
				.decodeResource(ApplicationData.getAppContext().getResources(), R.drawable.map_bg);
		buildAndSendNotification(ApplicationData.getAppContext(), NOTIFICATION_ID, title, description, null,
				backgroundImage, getAcceptLocationAction(activity, address), getCancelLocationAction(activity));
	}

	/**
	 * Maps the address type to its title. A null or any other type falls back to the app name.
	 */
	private static String checkAddressType(WearAddress.AddressType addressType) {
		String title = null;
		if (addressType == WearAddress.AddressType.CURRENT) {
			title = ApplicationData.getResString(R.string.address_type_current);
		} else if (addressType == WearAddress.AddressType.FAVORITE) {
			title = ApplicationData.getResString(R.string.address_type_favorite);
		} else if (addressType == WearAddress.AddressType.HISTORY) {
			title = ApplicationData.getResString(R.string.address_type_history);
		} else if (addressType == WearAddress.AddressType.OTHER) {
			title = ApplicationData.getResString(R.string.address_type_other);
		} else {
			title = ApplicationData.getResString(R.string.app_name);
		}
		return title;
	}

	public static void sendLoginNotification() {
		ApplicationData.getHandler().removeCallbacks(mTimeoutTaxiRequestedNotification);
		NotificationCompat.Action action = getOpenOnPhoneAction();
		sendNotification(ApplicationData.getAppContext().getString(R.string.login_on_phone_text_notification_description), null, action);
	}

	public static void sendErrorNotification(String description) {
		ApplicationData.getHandler().removeCallbacks(mTimeoutTaxiRequestedNotification);
		sendNotification(description, null);
	}

	/**
	 * Broadcasts DISMISS_NOTIFICATION. The icon and label are the same as the ride-cancel button.
	 */
	public static NotificationCompat.Action getDismissNotificationAction() {
		Intent cancelIntent = new Intent("br.com.bravono.action.DISMISS_NOTIFICATION");
		PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(ApplicationData.getAppContext(),
				DEFAULT_REQUEST_CODE, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		return new NotificationCompat.Action.Builder(R.drawable.brooks_bt_cancel_without_bg,
				ApplicationData.getResString(android.R.string.cancel), cancelPendingIntent).build();
	}

	public static NotificationCompat.Action getCancelAction() {
		Intent cancelIntent = new Intent("br.com.bravono.action.RIDE_CANCELLED");
		PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(ApplicationData.getAppContext(),
				DEFAULT_REQUEST_CODE, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		return new NotificationCompat.Action.Builder(R.drawable.brooks_bt_cancel_without_bg,
				ApplicationData.getResString(android.R.string.cancel), cancelPendingIntent).build();

	}

	/**
	 * Puts the TaxiDetails in an extra. Because of the shared request code and
	 * FLAG_UPDATE_CURRENT, an already-shown call button also gets these latest details.
	 */
	public static NotificationCompat.Action getCallAction(TaxiDetails taxiDetails) {
		Intent cancelIntent = new Intent("br.com.bravono.action.CALL_TAXI_DRIVER");
		cancelIntent.putExtra("br.com.bravono.extra.TAXI_DETAILS", taxiDetails);
		PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(ApplicationData.getAppContext(),
				DEFAULT_REQUEST_CODE, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		return new NotificationCompat.Action.Builder(R.drawable.brooks_bt_call_taxi,
				ApplicationData.getResString(R.string.call_taxi), cancelPendingIntent).build();
	}

	/**
	 * true gives the BOARDED button with the OK icon; false gives NOT_BOARDED with the cancel
	 * icon.
	 */
	public static NotificationCompat.Action getEmbarkedAction(boolean embarked) {
		NotificationCompat.Action action = null;
		if (embarked) {
			Intent cancelIntent = new Intent("br.com.bravono.action.BOARDED");
			PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(ApplicationData.getAppContext(),
					DEFAULT_REQUEST_CODE, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			action = new NotificationCompat.Action.Builder(R.drawable.brooks_bt_ok_without_bg,
					ApplicationData.getResString(R.string.action_embarked), cancelPendingIntent).build();
		} else {
			Intent cancelIntent = new Intent("br.com.bravono.action.NOT_BOARDED");
			PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(ApplicationData.getAppContext(),
					DEFAULT_REQUEST_CODE, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			action = new NotificationCompat.Action.Builder(R.drawable.brooks_bt_cancel_without_bg,
					ApplicationData.getResString(R.string.action_not_embarked), cancelPendingIntent).build();
		}
		return action;
	}

	public static NotificationCompat.Action getCancelLocationAction(Activity activity) {
        // The only action that opens an activity directly instead of sending a broadcast; it
        // reopens the address list from the given activity.
        Intent intent = new Intent(activity, WearableListActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, DEFAULT_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Action.Builder(R.drawable.brooks_bt_change,
                ApplicationData.getResString(R.string.action_choose_another_place),
                pendingIntent).build();
    }

	public static NotificationCompat.Action getAcceptLocationAction(Activity actvitiy, WearAddress selectedAddress) {
		Intent cancelIntent = new Intent("br.com.bravono.action.REQUEST_TAXI");
		// The address chosen for the request travels in the "EXTRA_WEARABLE_LIST_RESULT" extra.
		// The activity parameter is not used.
		cancelIntent.putExtra("EXTRA_WEARABLE_LIST_RESULT", selectedAddress);
		PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(ApplicationData.getAppContext(),
				DEFAULT_REQUEST_CODE, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		return new NotificationCompat.Action.Builder(R.drawable.brooks_bt_request_taxi,
				ApplicationData.getResString(R.string.action_request_taxi),
				cancelPendingIntent).build();
	}

	public static NotificationCompat.Action getOpenOnPhoneAction() {
		Intent cancelIntent = new Intent("br.com.bravono.action.OPEN_APPLICATION_ON_PHONE");
		PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(ApplicationData.getAppContext(),
				DEFAULT_REQUEST_CODE, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		return new NotificationCompat.Action.Builder(R.drawable.brooks_bt_open_on_phone,
				ApplicationData.getResString(R.string.open_on_phone_notification_action_description),
				cancelPendingIntent).build();
	}


	/**
	 * A null title becomes the app name. Calls with no actions pass an empty array, so the
	 * extender gets no buttons.
	 */
	public static void sendNotification(String content, String title, NotificationCompat.Action... action) {
		Bitmap backgroundImage = BitmapFactory.decodeResource(ApplicationData.getAppContext().getResources(),
				R.drawable.brooks_bg_map);
		String head = title;
		if (title == null) {
			head = ApplicationData.getResString(R.string.app_name);
		}
		buildAndSendNotification(ApplicationData.getAppContext(), NOTIFICATION_ID, head, content, null,
				backgroundImage, action);
	}

	/**
	 * Cancels only what is shown. Queued timers and a post not yet run by buildAndSendNotification
	 * can still show a notification afterwards.
	 */
	public static void dismissNotification(Context context) {
		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
		notificationManager.cancel(NOTIFICATION_ID);
	}

	/**
	 * Unlike dismissNotification, this also stops pending timers, so nothing reposts or dismisses
	 * later, including a post already queued by buildAndSendNotification.
	 */
	public static void dismissNotificationAndRemoveCallBacks(Context context) {
		removeAllCallBacks();
		sPostHandler.removeCallbacksAndMessages(POST_TOKEN);
		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
		notificationManager.cancel(NOTIFICATION_ID);
	}

	/**
	 * Build and send a notification using the {@link NotificationCompat} APIs.
	 *
	 * @param id             the id of the notification.
	 * @param title          the title of the notification.
	 * @param text           the text of the notification.
	 * @param deleteIntent   the intent to execute when notification is dismissed, or null.
	 * @param backgroundIcon a Wearable background, or null.
	 * @param actions        list of AndroidWear actions.
	 */

	public static void buildAndSendNotification(final Context context, final int id, final String title,
			final String text, final Intent deleteIntent, final Bitmap backgroundIcon,
			final NotificationCompat.Action... actions) {
		final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
		// Always cancels NOTIFICATION_ID, even when a different id is passed.
		notificationManager.cancel(NOTIFICATION_ID);
		// The current notification is cancelled first and the new one is posted after a short delay.
        Handler handler = sPostHandler;
        // This Runnable is posted with POST_TOKEN on a static main-looper Handler, so a dismiss
        // can stop it before it appears.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                // BigTextStyle lets multi-line text, such as the taxi details, show in full.
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(text);
                NotificationCompat.WearableExtender extender = new NotificationCompat.WearableExtender();
                // Actions go only on the WearableExtender, so they appear on the watch and not as
                // phone buttons.
                if(actions != null && actions.length > 0) {
                    for(NotificationCompat.Action action : actions) {
                        extender.addAction(action);
                    }
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(title)
                        .setStyle(bigTextStyle)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setVibrate(new long[]{0L, VIBRATE_HALF_SECOND});

                // A delete intent is wrapped with getService, so it must point at a service.
                if (deleteIntent != null) {
                    PendingIntent deletePendingIntent = PendingIntent.getService(context, DEFAULT_REQUEST_CODE, deleteIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setDeleteIntent(deletePendingIntent);
                }
                if (backgroundIcon != null) {
                    extender.setBackground(backgroundIcon);
                }
                builder.extend(extender);
                notificationManager.notify(id, builder.build());
            }
        }, POST_TOKEN, SystemClock.uptimeMillis() + VIBRATE_HALF_SECOND);

	}

	/**
	 * Starts the cancel wait. A confirmation must arrive within 5 s and call
	 * removeCancelNotificationCallBack, or the failure flow runs.
	 */
	public static void startCancelNotificationTimeout() {
		removeAllCallBacks();
		ApplicationData.getHandler().postDelayed(mTimeoutCancelNotification, NOTIFICATION_CANCEL_TIMEOUT);
	}

	/**
	 * Stops the pending cancel-failure timer (and the other timers), then shows the ride-cancelled
	 * text.
	 */
	public static void removeCancelNotificationCallBack() {
		removeAllCallBacks();
		sendNotification(ApplicationData.getResString(R.string.canceled_taxi), null);
	}

	/**
	 * Shows the driver-cancelled notice, then returns to the list screen after 5 s unless another
	 * call clears the timer first.
	 */
	public static void sendCancelledDriverNotificationWithTimeout() {
		removeAllCallBacks();
		sendNotification(ApplicationData.getResString(R.string.notification_ride_canceled_driver_description), null);
		ApplicationData.getHandler().postDelayed(mTimeoutCancelledDriverNotification, NOTIFICATION_CANCELLED_DRIVER_TIMEOUT);
	}

	/**
	 * Asks the rider to confirm boarding, using the same two buttons as TAXI_ARRIVED.
	 */
	public static void sendBordedByDriverNotification() {
		removeAllCallBacks();
		sendNotification(ApplicationData.getResString(R.string.notification_boarded_driver_description), null, getEmbarkedAction(true),
				getEmbarkedAction(false));
	}

	/**
	 * Clears only the four timer Runnables on ApplicationData's handler. Posts queued on
	 * sPostHandler stay.
	 */
	private static void removeAllCallBacks() {
		ApplicationData.getHandler().removeCallbacks(mTimeoutCancelledDriverNotification);
		ApplicationData.getHandler().removeCallbacks(mTimeoutTaxiRequestedNotification);
		ApplicationData.getHandler().removeCallbacks(mTimeoutBackStateNotification);
		ApplicationData.getHandler().removeCallbacks(mTimeoutCancelNotification);
	}
}
