/*
 * Keeps a fused location client connected while bound and stores each fix in a static field that
 * other code reads through the static accessors without binding. onCreate builds and connects the
 * client, onConnected checks permission, delivers the last known fix and requests high accuracy
 * updates, and every fix goes through onLocationChanged, which saves it, re-arms the watchdog and
 * posts a LocationEvent. The watchdog fires after 60 seconds without a fix and reconnects once the
 * stored fix is stale.
 */
package br.com.bravono.location;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DebugLog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

public class LocationTrackingService extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final int UPDATE_INTERVAL_MS = 10000;
    private static final int FASTEST_INTERVAL_MS = 3000;
    private static final int RECONNECT_DELAY_MS = 60000;

    private final IBinder binder = new LocalBinder();
    /**
     * Created on the thread that builds the service, which for an Android service is the main
     * thread, so the watchdog runs there too.
     */
    private final Handler handler = new Handler();
    // Reconnects the client when no fresh location arrived within the delay
    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (apiClient == null) {
                return;
            }

            // Reconnects only when the last fix is 2 minutes old or more. While the fix is still
            // fresh, the watchdog is re-posted so it checks again later.
            if (!isFresh(lastLocation)) {
                apiClient.reconnect();
            } else {
                handler.postDelayed(reconnectRunnable, RECONNECT_DELAY_MS);
            }
        }
    };

    public static boolean isFresh(@NonNull Location location) {
        // A fix taken 90,000 ms ago counts as fresh, being under 120,000, while one taken 130,000
        // ms ago does not; a fix with a future time is always fresh.
        return System.currentTimeMillis() - location.getTime() < 2 * 60 * 1000; // 2 mins
    }

    public static boolean hasValidLocation() {
        // Rejects a latitude or longitude of exactly 0.0, which also covers the placeholder below,
        // since a new Location has both coordinates at 0.
        return lastLocation != null
                && lastLocation.getLatitude() != 0.0
                && lastLocation.getLongitude() != 0.0
                && isFresh(lastLocation);
    }

    /**
     * Static, so it is shared by every instance and outlives the service; until the first fix it
     * holds a placeholder with time 0, which isFresh treats as stale.
     */
    private static Location lastLocation = new Location("");

    public static Location getLastLocation() {
        return lastLocation;
    }

    public static LatLng getLastLatLng() {
        return new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
    }

    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;

    @Override
    public void onCreate() {
        locationRequest = LocationRequest.create()
                .setInterval(UPDATE_INTERVAL_MS)
                .setFastestInterval(FASTEST_INTERVAL_MS)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        apiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        apiClient.connect();

        // Clearing every pending message first leaves exactly one watchdog queued.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(reconnectRunnable, RECONNECT_DELAY_MS);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Removing callbacks first stops the watchdog from reconnecting a client that is being
        // torn down.
        handler.removeCallbacksAndMessages(null);

        // Removing updates needs a connected client, so it is skipped when the connection never
        // came up or was lost.
        if (apiClient.isConnected())
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        apiClient.disconnect();

        apiClient = null;
        locationRequest = null;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Updates are requested when either permission is granted; with both missing the failure
        // is reported and no updates start.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            CrashReporter.report("Missing permission: ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION").send();
        } else {
            Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if (location != null) {
                // Feeding the cached fix through onLocationChanged stores it, publishes it and
                // re-arms the watchdog just as a live update would.
                onLocationChanged(location);
            }

            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        DebugLog.debug("[Location#onConnectionSuspended] cause=%d", cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        DebugLog.debug("[Location#onConnectionFailed] result=%s", result);
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;

        // Each fix pushes the watchdog back by 60 seconds, so it fires only after a full minute
        // with no updates.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(reconnectRunnable, RECONNECT_DELAY_MS);

        EventBus.getDefault().post(new LocationEvent(location));
    }

    public class LocalBinder extends Binder {
        /**
         * Returns the running instance directly, which works only for clients in the same process.
         */
        public LocationTrackingService getService() {
            return LocationTrackingService.this;
        }
    }
}
