/*
 * Turns notification action broadcasts into local notification changes and messages sent to every
 * connected node. onReceive matches the intent action against the ACTION_ constants. Depending on
 * the action, it dismisses or posts notifications and calls sendMessage with a path and optional
 * payload bytes. sendMessage creates a FastMessage that connects on the main thread; once the
 * connected nodes are known, the same path and data go to each one. Null intents and unmatched
 * actions do nothing.
 */
package br.com.bravono.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import br.com.bravono.ApplicationData;
import br.com.bravono.R;
import br.com.bravono.service.FastMessage;
import br.com.bravono.util.Notification;
import br.com.bravono.wearlib.dto.TaxiDetails;
import br.com.bravono.wearlib.dto.WearAddress;
import br.com.bravono.wearlib.message.CallTaxiDriverRequest;
import br.com.bravono.wearlib.message.CallTaxiRequest;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.util.List;

/**
 * The <code>NotificationUpdateReceiver</code> class receives notifications action requests and send messages to handheld service.
 */

public class NotificationUpdateReceiver extends BroadcastReceiver {

    public static final String ACTION_DISMISS_NOTIFICATION = "br.com.bravono.action.DISMISS_NOTIFICATION";
    public static final String ACTION_CALL_TAXI_DRIVER = "br.com.bravono.action.CALL_TAXI_DRIVER";
    public static final String ACTION_BOARDED = "br.com.bravono.action.BOARDED";
    public static final String ACTION_NOT_BOARDED = "br.com.bravono.action.NOT_BOARDED";
    public static final String ACTION_RIDE_CANCELLED = "br.com.bravono.action.RIDE_CANCELLED";
    public static final String ACTION_REQUEST_TAXI = "br.com.bravono.action.REQUEST_TAXI";
    public static final String ACTION_OPEN_APPLICATION_ON_PHONE = "br.com.bravono.action.OPEN_APPLICATION_ON_PHONE";

    /**
     * Intent extra key for the Serializable TaxiDetails that the call-driver action reads.
     */
    public static final String EXTRA_TAXI_DETAILS = "br.com.bravono.extra.TAXI_DETAILS";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {

            final String action = intent.getAction();

            if (TextUtils.equals(action, ACTION_DISMISS_NOTIFICATION)) {
                Notification.dismissNotification(context);
            } else if (TextUtils.equals(action, ACTION_BOARDED)) {
                Notification.sendNotification(ApplicationData.getResString(R.string.thank_you), null);
                sendMessage("/bravono/boarded_by_customer", null);
            } else if (TextUtils.equals(action, ACTION_NOT_BOARDED)) {
                Notification.sendNotification(ApplicationData.getResString(R.string.canceled_taxi), null);
                sendMessage("/bravono/not_boarded_by_customer", null);
            } else if (TextUtils.equals(action, ACTION_CALL_TAXI_DRIVER)) {
                final TaxiDetails taxiDetails = (TaxiDetails) intent.getSerializableExtra(EXTRA_TAXI_DETAILS);
                sendCallMessage(taxiDetails);
            } else if (TextUtils.equals(action, ACTION_REQUEST_TAXI)) {
                // The chosen address is read under the literal key EXTRA_WEARABLE_LIST_RESULT.
                // When it is missing, no request is sent, but the notification is still dismissed.
                final WearAddress wearAddress = (WearAddress) intent.getSerializableExtra("EXTRA_WEARABLE_LIST_RESULT");
                if (wearAddress != null) {
                    sendMessage("/bravono/request_taxi", new CallTaxiRequest(wearAddress).toBytes());
                }
                Notification.dismissNotification(context);
            } else if (TextUtils.equals(action, ACTION_RIDE_CANCELLED)) {
                sendMessage("/bravono/cancel_customer", null);
                Notification.sendNotification(ApplicationData.getResString(R.string.notification_ride_canceling_customer_title), ApplicationData.getResString(R.string.notification_ride_canceled_customer_description));
                // The cancel timeout is started after the canceling notice is posted.
                // BravoNoWearableService calls Notification.removeCancelNotificationCallBack when
                // a /bravono/cancel_status message arrives.
                Notification.startCancelNotificationTimeout();
            } else if (TextUtils.equals(action, ACTION_OPEN_APPLICATION_ON_PHONE)) {
                sendMessage("/bravono/application_login", null);
            }
        }
    }

    /**
     * Sends the driver phone as a CallTaxiDriverRequest payload. Nothing is sent when the details
     * are null or the phone is null or empty.
     */
    private void sendCallMessage(TaxiDetails taxiDetails) {
        if (taxiDetails != null && !TextUtils.isEmpty(taxiDetails.getDriverPhone())) {
            sendMessage("/bravono/call_taxi_driver", new CallTaxiDriverRequest(taxiDetails.getDriverPhone()).toBytes());
        }
    }

    /**
     * Returns at once, and the message goes out later, after the client connects and the node list
     * arrives. The anonymous FastMessage captures data by reference, so changing the array after
     * this call changes what is sent.
     */
    public final void sendMessage(final String path, final byte[] data) {

        new FastMessage(ApplicationData.getAppContext()) {
            @Override
            public void onNodeAcquired(GoogleApiClient googleApiClient, List<Node> nodeList) {

                // A null client and null list come from FastMessage.onConnectionSuspended. An
                // empty list means no node is connected, and the message is dropped without retry.
                if (googleApiClient != null && nodeList != null && nodeList.size() > 0) {
                    for (Node node : nodeList) {
                        Wearable.MessageApi.sendMessage(googleApiClient, node.getId(), path, data);
                    }
                }
            }
        };
    }
}
