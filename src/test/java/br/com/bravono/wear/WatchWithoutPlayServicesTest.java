/*
 * Starts the watch's MainActivity in list mode without the PlayServicesOnDevice shadow, so the
 * Play services check runs as on a host without them. The activity must already be finishing after
 * setup. A notification under the app's NOTIFICATION_ID must then appear whose big text is the
 * message that the phone could not be reached.
 */
package br.com.bravono.wear;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import br.com.bravono.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The watch's start on the host as it is, without Play services: its error and the screen closing. */
@RunWith(RobolectricTestRunner.class)
public class WatchWithoutPlayServicesTest {

    @Test
    public void theWatchShowsItsErrorAndCloses() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.EXTRA_STATE, MainActivity.EXTRA_STATE_LIST)).setup();
        assertTrue(main.get().isFinishing());

        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The notification appears only after some delay, so waitFor polls for it before its big
        // text is read.
        waitFor(() -> shadowOf(notifications).getNotification(br.com.bravono.util.Notification.NOTIFICATION_ID) != null);
        // Two Notification classes meet here: the app's class gives the id, and
        // android.app.Notification gives the extras key.
        assertEquals("Could not reach your phone", String.valueOf(shadowOf(notifications)
                .getNotification(br.com.bravono.util.Notification.NOTIFICATION_ID).extras.getCharSequence(Notification.EXTRA_BIG_TEXT)));
    }
}
