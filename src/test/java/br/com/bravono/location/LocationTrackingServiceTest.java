/*
 * Checks LocationTrackingService as a bound service. Its binder hands back the same service
 * instance. Each fix given to onLocationChanged is posted on the default EventBus as a
 * LocationEvent and kept as the last location. hasValidLocation is true for a fix stamped now and
 * false for one three minutes old.
 */
package br.com.bravono.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.Location;

import br.com.bravono.EasyApp;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = EasyApp.class)
public class LocationTrackingServiceTest {

    private final List<LocationEvent> events = new ArrayList<>();

    /**
     * The default EventBus finds this public onEvent method by its name and parameter type once
     * the test registers, and records each posted LocationEvent.
     */
    public void onEvent(LocationEvent event) {
        events.add(event);
    }

    @Test
    public void boundServiceKeepsAndPostsEachFixAndOnlyRecentOnesAreValid() {
        LocationTrackingService service = Robolectric.setupService(LocationTrackingService.class);
        LocationTrackingService.LocalBinder binder = (LocationTrackingService.LocalBinder) service.onBind(new Intent());
        assertSame(service, binder.getService());

        EventBus.getDefault().register(this);
        // The finally block unregisters this object from the shared default bus and destroys the
        // service even when an assertion fails.
        try {
            Location fix = new Location("fused");
            fix.setLatitude(-23.55);
            fix.setLongitude(-46.63);
            fix.setTime(System.currentTimeMillis());
            service.onLocationChanged(fix);
            assertEquals(1, events.size());
            assertSame(fix, events.get(0).getLocation());
            assertTrue(LocationTrackingService.hasValidLocation());

            // The copy keeps the same provider and coordinates, so only the time differs. Age
            // alone then decides validity: 3 * 60 * 1000 = 180000 ms before now.
            Location stale = new Location(fix);
            stale.setTime(System.currentTimeMillis() - 3 * 60 * 1000);
            service.onLocationChanged(stale);
            // The stale fix still replaces the last location; being kept does not make it valid.
            assertSame(stale, LocationTrackingService.getLastLocation());
            assertFalse(LocationTrackingService.hasValidLocation());
        } finally {
            EventBus.getDefault().unregister(this);
            service.onDestroy();
        }
    }
}
