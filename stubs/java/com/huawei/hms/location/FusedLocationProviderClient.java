// Stand-in for Huawei Mobile Services' fused location client (the vendor's services are not served and not on this
// host): it answers with what Android's own LocationManager reports, from the first enabled provider.
package com.huawei.hms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Returns the newest fix by getTime among the enabled providers of Android's LocationManager,
     * or null if there is none, instead of asking HMS Core as the real client does.
     */
    public Task<Location> getLastLocation() {
        Task<Location> task = new Task<>();
        Location last = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        Location lastLocation = last;
        // handed over on the main thread after the call returns, as the service answers
        mainThread.post(() -> task.setResult(lastLocation));
        return task;
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        List<String> providers = locationManager.getProviders(true);
        LocationListener listener = location -> callback.onLocationResult(
                LocationResult.create(Collections.singletonList(location)));
        listeners.put(callback, listener);
        for (String provider : providers) {
            // The request's priority is ignored, and only its interval is passed on.
            locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, looper);
        }
        callback.onLocationAvailability(new LocationAvailability(!providers.isEmpty()));
        Task<Void> task = new Task<>();
        task.setResult(null);
        return task;
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        Task<Void> task = new Task<>();
        task.setResult(null);
        return task;
    }
}
