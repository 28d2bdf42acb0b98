/*
 * Offers a one-off last known location as a Task, plus updates delivered to a callback on a given
 * Looper, removable one callback at a time or all at once.
 */
package com.telrofen.welcome_sdk.ui.geolocation;

import android.location.Location;
import android.os.Looper;

import com.telrofen.welcome_sdk.ui.geolocation.helpers.LocationCallback;
import com.telrofen.welcome_sdk.ui.geolocation.helpers.Task;

/**
 * Reads the device's location through one vendor's location service.
 */
public interface LocationFetcher {
    Task<Location> getLastLocation();

    void requestLocationUpdates(LocationCallback locationCallback, Looper looper);

    void removeLocationUpdates(LocationCallback locationCallback);

    void stopAllLocationUpdates();
}
