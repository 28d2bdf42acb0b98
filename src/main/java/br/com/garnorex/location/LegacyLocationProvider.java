/*
 * Requests updates from each of the GPS and network providers that is enabled when start runs.
 * Fixes from both arrive on the main thread and go through the same publish, so they interleave.
 * Each of those providers' last known fix is also published at once, so listeners get a position
 * before the first update.
 */
package br.com.garnorex.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Fixes from Android's LocationManager, from the GPS and the network providers that are enabled.
 */
public class LegacyLocationProvider extends LocationProvider implements LocationListener {

    /**
     * The update request uses this 30 s minimum interval and a 0 m minimum distance, so any
     * movement counts.
     */
    private static final long MIN_TIME_MS = 30000;

    public LegacyLocationProvider(Context context) {
        super(context);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void start() {
        super.start();
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Providers are checked only at start: one enabled later is not picked up until the next
        // start.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                manager.requestLocationUpdates(provider, MIN_TIME_MS, 0, this, Looper.getMainLooper());
                // This fix may be old. With both providers enabled, two cached fixes can be
                // published in a row.
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    publish(last);
                }
            }
        }
    }

    @Override
    public void stop() {
        // A single removeUpdates call drops this listener from every provider it was registered
        // with.
        super.stop();
        ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        publish(location);
    }

    /**
     * Empty on purpose: provider changes are not acted on while running.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
