/*
 * Builds WelcomeActivity and calls its permission callback by hand with request code 100, skipping
 * the system dialog. First a denied fine-location result must show the permissions_error toast and
 * start nothing. Then a granted one must start CallTaxiActivity.
 */
package br.com.bravono.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import br.com.bravono.R;
import br.com.bravono.ride.call.CallTaxiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher of the older version: home opens once the permissions are granted; a denial stays with its message. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void grantedPermissionsOpenHomeAndDeniedOnesShowTheError() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Setup alone starts nothing, so any activity started later comes from the callback.
        assertNull(shadowOf(welcome).getNextStartedActivity());

        welcome.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The toast text is compared against the app's own string resource, so the check still
        // holds if that resource is translated or reworded.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.permissions_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(welcome).getNextStartedActivity());

        welcome.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // getNextStartedActivity removes the entry it returns, so this reads the first activity
        // started after the denial was checked.
        Intent started = shadowOf(welcome).getNextStartedActivity();
        assertEquals(CallTaxiActivity.class.getName(), started.getComponent().getClassName());
    }
}
