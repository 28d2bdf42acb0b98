/*
 * Handles push messages sent to the app. Each intent is checked for the receive action and a
 * non-empty push type, then sent either to a payment receipt screen or to a generic notification
 * screen. Payment pushes are parsed into a Receipt, saved to preferences and end the current ride.
 * When the device is online the receipt activity opens at once; otherwise the payment goes through
 * the notification path like other pushes. Every exit path calls completeWakefulIntent, which
 * releases the wake lock held for the broadcast.
 */
package br.com.bravono.receivers;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import br.com.bravono.EasyApp;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.Receipt;
import br.com.bravono.ui.NotificationActivity;
import br.com.bravono.ui.PaymentReceiptActivity;
import br.com.bravono.utils.core.ConnectivityUtil;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.ParserUtil;
import br.com.bravono.utils.AppPreferences;
import br.com.bravono.utils.Notifications;

import com.google.gson.JsonSyntaxException;

public class GcmIntentService extends IntentService {

    // Action used to identify push messages
    private static final String RECEIVE_ACTION = "com.google.android.c2dm.intent.RECEIVE";

    // GCM payload extras
    private static final String KEY_EXTRA = "key";
    private static final String MESSAGE_EXTRA = "message";
    private static final String DATA_EXTRA = "extra";
    private static final String URL_EXTRA = "url";

    // Payload push types
    private static final String PUSH_RIDE_CANCEL_BY_CUSTOMER = "PushRideCancelByCustomer";
    private static final String PUSH_RIDE_CANCEL_BY_DRIVER = "PushRideCancelByDriver";
    private static final String PUSH_DRIVER_ACCEPT_OFFER = "PushDriverAcceptOffer";
    private static final String PUSH_TAXI_ARRIVED = "PushTaxiArrivedCommandMessage";
    private static final String PUSH_CUSTOMER_BOARDED = "PushCustomerBoardedMessage";
    private static final String PUSH_PIN_NOTIFICATION = "PushPinNotification";
    private static final String PUSH_TAXI_SET_RIDE_VALUE = "PushTaxiSetRideValue";
    private static final String PUSH_PAYMENT_CONFIRMATION = "PushPaymentConfirmation";
    private static final String PUSH_OUT_OF_BAND_PAYMENT_CONFIRMATION = "PushOutOfBandPaymentConfirmation";
    private static final String PUSH_NEW_ANDROID_VERSION_AVAILABLE = "PushNewAndroidVersionAvailable";

    public static final String ANALYTICS_ACTIONS = "analytics_actions";
    public static final String ANALYTICS_LABEL = "analytics_label";

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Extras the push did not carry come back null. Only pushType is checked before use, so
        // message, extraData and linkUrl may be null further down.
        String msgType = intent.getAction();
        String pushType = intent.getStringExtra(KEY_EXTRA);
        String message = intent.getStringExtra(MESSAGE_EXTRA);
        String extraData = intent.getStringExtra(DATA_EXTRA);
        String linkUrl = intent.getStringExtra(URL_EXTRA);

        // Intents with another action or with no push type skip all handling, but they still reach
        // completeWakefulIntent at the end.
        if (RECEIVE_ACTION.equals(msgType) && !TextUtils.isEmpty(pushType)) {

            Intent newIntent = new Intent(Intent.ACTION_MAIN);

            if (PUSH_OUT_OF_BAND_PAYMENT_CONFIRMATION.equals(pushType) || PUSH_PAYMENT_CONFIRMATION.equals(pushType)) {

                // Only the regular confirmation shows the receipt. PushPaymentConfirmation gives
                // true, and PushOutOfBandPaymentConfirmation gives false.
                boolean receiptVisible = PUSH_PAYMENT_CONFIRMATION.equals(pushType)? true : false;

                Receipt receipt;

                // A malformed payload is reported with its raw JSON, and the method returns after
                // releasing the wake lock. No preference is written, no ride is finished and
                // nothing is shown.
                try {
                    receipt = ParserUtil.fromJson(extraData, Receipt.class);
                } catch (JsonSyntaxException e) {
                    CrashReporter.report(e).addKey("Json", extraData).send();
                    GcmBroadcastReceiver.completeWakefulIntent(intent);
                    return;
                }

                newIntent.setClass(this, PaymentReceiptActivity.class);
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                newIntent.putExtra("br.com.bravono.extra.SHOW_RECEIPT", receiptVisible);
                newIntent.putExtra("br.com.bravono.extra.RECEIPT", receipt);

                // The raw JSON string is stored here, not the parsed Receipt, together with the
                // current time and the visibility flag.
                updatePaymentState(receiptVisible, extraData);

                // The ride is finished before connectivity is checked, so it ends whether or not
                // the receipt opens right away.
                RideManager manager = EasyApp.getInstance().rideManager;
                manager.finishRide();

                if (ConnectivityUtil.isConnected(this)) {
                    // Open the receipt directly instead of posting a notification
                    getAnalyticsEventName(pushType, newIntent, message);
                    // This path calls getAnalyticsEventName only for the Opened extras it adds to
                    // newIntent, and it tracks nothing. The return skips the tracking and
                    // notification code below.
                    startActivity(newIntent);
                    GcmBroadcastReceiver.completeWakefulIntent(intent);
                    return;
                }

            } else {
                // Make notification
                newIntent.setClass(this, NotificationActivity.class);
                // Both values may be null if the push left them out.
                newIntent.putExtra("br.com.bravono.extra.MESSAGE", message);
                newIntent.putExtra("br.com.bravono.extra.URL", linkUrl);
            }

            // This runs after newIntent's target class is set, so the Opened extras travel with
            // whichever activity the notification will launch.
            String eventName = getAnalyticsEventName(pushType, newIntent, message);
            EasyTracker.getInstance().trackPushNotification("Push Notification", eventName, message);

            // The hash of the push type is the notification id, so every push of one type gets the
            // same id.
            int pushId = pushType.hashCode();

            // The version-update push ignores newIntent. Every other type, including offline
            // payment confirmations, attaches newIntent to its notification.
            if (PUSH_NEW_ANDROID_VERSION_AVAILABLE.equals(pushType)) {
                Notifications.showStoreNotification(getApplication(), pushId, message);
            } else {
                Notifications.showActivityNotification(getApplication(), newIntent, pushId, message);
            }
        }

        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void updatePaymentState(boolean visible, String receipt) {

        AppPreferences.setLastReceipt(this, receipt);
        AppPreferences.updateLastReceiptTime(this);
        AppPreferences.setLastReceiptVisible(this, visible);
    }

    /**
     * Maps known push types to action names, with Communication as the fallback. For example,
     * PushTaxiArrivedCommandMessage gives "Taxi Arrived", and PushNewAndroidVersionAvailable gives
     * "Communication". The intent gets "<name> - Opened" and the message as its label, and "<name>
     * - Received" is returned.
     */
    private String getAnalyticsEventName(String pushType, Intent intent, String pushMessage) {
        String actionName;

        intent.putExtra(ANALYTICS_LABEL, pushMessage);

        if (PUSH_CUSTOMER_BOARDED.equals(pushType)) {
            actionName = "Passenger Boarded";
        } else if (PUSH_DRIVER_ACCEPT_OFFER.equals(pushType)) {
            actionName = "Taxi Assigned";
        } else if (PUSH_PAYMENT_CONFIRMATION.equals(pushType)) {
            actionName = "Payment Success EPay";
        } else if (PUSH_OUT_OF_BAND_PAYMENT_CONFIRMATION.equals(pushType)) {
            actionName = "Payment Success";
        } else if (PUSH_TAXI_SET_RIDE_VALUE.equals(pushType)) {
            actionName = "Payment Sent by Driver";
        } else if (PUSH_PIN_NOTIFICATION.equals(pushType)) {
            actionName = "Payment PIN EPay";
        } else if (PUSH_RIDE_CANCEL_BY_CUSTOMER.equals(pushType)) {
            actionName = "Ride Canceled by Passenger";
        } else if (PUSH_RIDE_CANCEL_BY_DRIVER.equals(pushType)) {
            actionName = "Ride Canceled by Driver";
        } else if (PUSH_TAXI_ARRIVED.equals(pushType)) {
            actionName = "Taxi Arrived";
        } else {
            actionName = "Communication";
        }

        intent.putExtra(ANALYTICS_ACTIONS, actionName + " - Opened");

        return actionName + " - Received";
    }

}
