/*
 * Wraps one Location as the event LocationTrackingService posts on the default EventBus for each
 * new fix.
 */
package br.com.bravono.location;

import android.location.Location;

import java.util.Locale;

public class LocationEvent {

    private Location location;

    public LocationEvent(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public String toString() {
        // Prints the class name in brackets followed by the location's own text.
        return String.format(Locale.US, "[%s] location=" + location, LocationEvent.class.getSimpleName());
    }
}
