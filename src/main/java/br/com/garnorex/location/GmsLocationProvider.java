/*
 * Feeds fixes to the base class's publish, asking the fused provider for high-accuracy updates
 * about every 30 seconds from start until stop. One callback object is kept for the provider's
 * whole life, so the same callback that was requested can be removed in stop.
 */
package br.com.garnorex.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

/**
 * Fixes from Play services' fused location provider.
 */
public class GmsLocationProvider extends LocationProvider {

    private static final long INTERVAL_MS = 30000;

    private final FusedLocationProviderClient mClient;
    private final LocationCallback mCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            // One result can batch several fixes, and each is published in the order given.
            for (Location location : result.getLocations()) {
                publish(location);
            }
        }
    };

    public GmsLocationProvider(Context context) {
        super(context);
        mClient = LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * No permission check happens here: start must only be called once location permission is
     * granted, or the request throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void start() {
        super.start();
        // Callbacks run on the main looper, so every publish from this provider happens on the
        // main thread.
        mClient.requestLocationUpdates(new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, INTERVAL_MS).build(),
                mCallback, Looper.getMainLooper());
    }

    @Override
    public void stop() {
        super.stop();
        mClient.removeLocationUpdates(mCallback);
    }
}
