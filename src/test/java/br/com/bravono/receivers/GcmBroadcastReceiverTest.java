/*
 * Sends this app the push broadcast twice and checks which intent service each push starts: once
 * as a push with a key and a message, once as a push with only an alert extra. The helper drains
 * the main looper so the receivers run, takes the one started service and asserts that no second
 * service was started. A push picked up by both receivers therefore fails the test.
 */
package br.com.bravono.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Both eras' receivers take the push broadcast: each push is handed to one push service, its own era's. */
@RunWith(RobolectricTestRunner.class)
public class GcmBroadcastReceiverTest {

    private static String handedTo(Intent push) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage keeps the broadcast to this app's receivers, and the action is the one GCM
        // delivers pushes under.
        app.sendBroadcast(push.setAction("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        String service = shadowOf(app).getNextStartedService().getComponent().getClassName();
        assertNull(shadowOf(app).getNextStartedService());
        return service;
    }

    @Test
    public void eachPushIsHandedOnceToItsErasService() {
        assertEquals(GcmIntentService.class.getName(),
                handedTo(new Intent().putExtra("key", "PushTaxiArrivedCommandMessage").putExtra("message", "Your taxi is here")));
        assertEquals(br.com.bravono.GcmIntentService.class.getName(),
                handedTo(new Intent().putExtra("com.urbanairship.push.ALERT", "Rides are 10% off today")));
    }
}
