package br.com.garnorex.location;

import android.location.Location;

/**
 * Published by a location provider with each fix it gets.
 */
public class LocationReceivedEvent {

    private final Location mLocation;

    public LocationReceivedEvent(Location location) {
        mLocation = location;
    }

    public Location getLocation() {
        return mLocation;
    }
}
