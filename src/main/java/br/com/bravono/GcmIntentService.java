/*
 * Turns incoming push intents into status-bar notifications and picks the screen to open from the
 * push's string extra. A payment-received push also opens PaymentPendingActivity at once, and a
 * payment-confirmation push points the notification to CallTaxiActivity. Any other push opens
 * NotificationActivity with the alert text. Intents with other actions are ignored.
 */
package br.com.bravono;

import android.app.IntentService;
import android.content.Intent;

import br.com.bravono.ride.call.CallTaxiActivity;
import br.com.bravono.ui.NotificationActivity;
import br.com.bravono.ui.PaymentPendingActivity;
import br.com.bravono.util.NotificationUtil;

public class GcmIntentService extends IntentService {

    private static final String PAYMENT_RECEIVED_KEY = "PushTaxiSetRideValue";
    private static final String PAYMENT_CONFIRMATION_KEY = "PushPaymentConfirmation";
    
    public GcmIntentService() {
        // The name labels the worker thread on which onHandleIntent runs.
        super("GcmIntentService");
    }
    
	@Override
	protected void onHandleIntent(Intent intent) {
	    if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
	        Intent i = new Intent(Intent.ACTION_MAIN);
	        if (PAYMENT_RECEIVED_KEY.equals(intent.getStringExtra("com.urbanairship.push.STRING_EXTRA"))) {
	            i.setClass(this, PaymentPendingActivity.class);
	            // NEW_TASK is needed because the activity is started from a service context, which
	            // has no task of its own.
	            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            startActivity(i);
	        } else if (PAYMENT_CONFIRMATION_KEY.equals(intent.getStringExtra("com.urbanairship.push.STRING_EXTRA"))) {
	            i.setClass(this, CallTaxiActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        } else  {
	            i.setClass(this, NotificationActivity.class);
	            i.putExtra(NotificationActivity.EXTRA_MESSAGE, intent.getStringExtra("com.urbanairship.push.ALERT"));
	        }
	            
            // The notification text is the push alert, falling back to the "message" extra when
            // the alert is absent.
            NotificationUtil.generateNotification(getApplication(), 
                    i, 
                    intent.getStringExtra("com.urbanairship.push.ALERT") == null ? intent.getStringExtra("message")
                       : intent.getStringExtra("com.urbanairship.push.ALERT"));
	        // Ends the wakeful start for this intent once the notification has been posted.
	        GcmBroadcastReceiver.completeWakefulIntent(intent);
	    }
	}

}
