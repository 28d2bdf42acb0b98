/*
 * Robolectric tests of RideBookingActivity's date and time pickers, with LocationTrackingService
 * bound before each test. The pick helper sets both pickers to a day offset from today at a given
 * time, and returns that moment with zero seconds. Accepting through the menu first opens a
 * confirmation dialog; its positive button finishes the screen with RESULT_OK and the moment in
 * EXTRA_BOOKED_DATE. A day two ahead is refused with a toast. A screen opened with an existing
 * booking offers a delete button that finishes with 0 as the booked date.
 */
package br.com.bravono.g2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import br.com.bravono.R;
import br.com.bravono.host.LocalServices;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.ui.booking.RideBookingActivity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** G2's booking screen: a time from now to the end of tomorrow is confirmed and handed back; others are refused. */
@RunWith(RobolectricTestRunner.class)
public class RideBookingActivityTest {

    @Before
    public void bindLocation() {
        LocalServices.bind(RuntimeEnvironment.getApplication(), LocationTrackingService.class);
    }

    @Test
    public void aConfirmedTimeTomorrowIsHandedBack() {
        RideBookingActivity activity = Robolectric.buildActivity(RideBookingActivity.class).setup().get();
        // With no booked date in the intent, the delete button stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btDelete).getVisibility());
        Calendar tomorrow = pick(activity, 1, 10, 30);

        shadowOf(activity).clickMenuItem(R.id.menu_accept);
        shadowOf(Looper.getMainLooper()).idle();
        // The menu item only asks for confirmation; nothing is handed back until the dialog's
        // positive button is pressed.
        assertFalse(activity.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Both sides are divided by 1000 and compared in whole seconds, so milliseconds in the
        // returned moment don't fail the check as long as it falls in the same second as the
        // picked moment.
        assertEquals(tomorrow.getTimeInMillis() / 1000,
                shadowOf(activity).getResultIntent().getLongExtra(RideBookingActivity.EXTRA_BOOKED_DATE, -1) / 1000);
    }

    @Test
    public void aTimeAfterTomorrowIsRefusedAndABookingCanBeRemoved() {
        Calendar booked = Calendar.getInstance();
        // An existing booking two hours from now is passed in, so the screen opens in its edit
        // state with the delete button usable.
        booked.add(Calendar.HOUR_OF_DAY, 2);
        Intent intent = new Intent().putExtra(RideBookingActivity.EXTRA_BOOKED_DATE, booked.getTimeInMillis());
        RideBookingActivity activity = Robolectric.buildActivity(RideBookingActivity.class, intent).setup().get();
        // Two days ahead lies past the end of tomorrow, so accepting must be refused.
        pick(activity, 2, 10, 30);

        shadowOf(activity).clickMenuItem(R.id.menu_accept);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Choose a time between"));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btDelete).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Removal hands back 0; the -1 default would show only if the extra were missing.
        assertEquals(0L, shadowOf(activity).getResultIntent().getLongExtra(RideBookingActivity.EXTRA_BOOKED_DATE, -1));
    }

    /** Sets the pickers to the given day from today at the time; that moment (seconds 0). */
    private static Calendar pick(RideBookingActivity activity, int days, int hour, int minute) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so one day after the last day of a month is
        // the first day of the next.
        day.add(Calendar.DATE, days);
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, minute);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        ((DatePicker) activity.findViewById(R.id.datePicker))
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        TimePicker time = activity.findViewById(R.id.timePicker);
        time.setCurrentHour(hour);
        time.setCurrentMinute(minute);
        // The returned moment matches the pickers only in date, hour and minute; the seconds and
        // milliseconds were zeroed above.
        return day;
    }
}
