/*
 * Robolectric tests of the push path. deliver broadcasts a push intent as the system would and
 * takes the service intent the receiver started; each test then runs GcmIntentService on that
 * intent by hand. posted reads the first notification the service put up.
 */
package br.com.bravono.appera;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import br.com.bravono.GcmIntentService;
import br.com.bravono.ui.NotificationActivity;
import br.com.bravono.ui.PaymentPendingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The App-era push service: a pending-payment push opens the payment screen; any other push becomes a notification of its text, handed on under the key the notification screen reads. */
@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    /** Sends the push as the system does and returns the intent the receiver handed to this service. */
    private static Intent deliver(String kind, String alert) {
        Application app = RuntimeEnvironment.getApplication();
        // The C2DM receive action and the app's package as category address the broadcast, and the
        // kind and alert travel under the two Urban Airship extra keys.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("br.com.bravono")
                .putExtra("com.urbanairship.push.STRING_EXTRA", kind).putExtra("com.urbanairship.push.ALERT", alert);
        app.sendBroadcast(push);
        // The started service is peeked until one is recorded, and only then taken off the record
        // with getNextStartedService.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        return shadowOf(app).getNextStartedService();
    }

    private static Notification posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) reads the first notification posted; with none posted it throws.
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void aPendingPaymentPushOpensThePaymentScreen() {
        Intent push = deliver("PushTaxiSetRideValue", "Your ride: R$ 20,00");

        // handleIntent runs the service's work on the test's thread, so its effects can be read
        // right after.
        Robolectric.buildIntentService(GcmIntentService.class, push).create().handleIntent();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaymentPendingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Your ride: R$ 20,00", shadowOf(posted()).getContentText().toString());
    }

    @Test
    public void anyOtherPushNotifiesItsTextForTheNotificationScreen() {
        // A null kind is the case of any push other than the pending payment.
        Intent push = deliver(null, "Rides are 10% off today");

        Robolectric.buildIntentService(GcmIntentService.class, push).create().handleIntent();

        Notification notification = posted();
        assertEquals("Rides are 10% off today", shadowOf(notification).getContentText().toString());
        // getSavedIntent reads the intent wrapped in the notification's PendingIntent, which
        // should carry the alert under EXTRA_MESSAGE.
        Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("Rides are 10% off today", target.getStringExtra(NotificationActivity.EXTRA_MESSAGE));
    }
}
