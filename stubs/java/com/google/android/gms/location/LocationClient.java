/*
 * Stand-in for the old Play services LocationClient (play-services 4, removed from the served
 * library): it hands on to the served fused location provider. It needs no connection of its own,
 * so connect() reports connected at once; the last location is the last one delivered to it.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.HashMap;
import java.util.Map;

public class LocationClient {

    private final FusedLocationProviderClient client;
    private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
    private final Map<LocationListener, LocationCallback> forwarders = new HashMap<LocationListener, LocationCallback>();
    private boolean connected;
    private Location lastLocation;

    public LocationClient(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
            GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
        this.client = LocationServices.getFusedLocationProviderClient(context);
        this.callbacks = callbacks;
    }

    public void connect() {
        connected = true;
        callbacks.onConnected(null);
    }

    public void disconnect() {
        for (LocationCallback forwarder : forwarders.values()) {
            client.removeLocationUpdates(forwarder);
        }
        forwarders.clear();
        connected = false;
        callbacks.onDisconnected();
    }

    public boolean isConnected() {
        return connected;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
        LocationCallback forwarder = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                for (Location location : result.getLocations()) {
                    lastLocation = location;
                    listener.onLocationChanged(location);
                }
            }
        };
        forwarders.put(listener, forwarder);
        client.requestLocationUpdates(request, forwarder, Looper.getMainLooper());
    }
}
