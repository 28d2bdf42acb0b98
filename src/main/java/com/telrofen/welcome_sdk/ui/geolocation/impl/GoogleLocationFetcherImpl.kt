/*
 * Wraps Google Play services' fused location provider behind the app's LocationFetcher interface,
 * turning its callbacks and tasks into the app's own Task and LocationCallback types. Each caller
 * callback is wrapped in a Play services callback, and the pair is kept in a map so that later
 * removal calls can find the wrapper that was registered.
 */
package com.telrofen.welcome_sdk.ui.geolocation.impl

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback as GmsLocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher
import com.telrofen.welcome_sdk.ui.geolocation.helpers.LocationCallback
import com.telrofen.welcome_sdk.ui.geolocation.helpers.Task

/**
 * Reads the location through Google Play services' fused location provider.
 */
internal class GoogleLocationFetcherImpl(context: Context) : LocationFetcher {

    private val client = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Maps each caller's callback to the Play services wrapper registered for it;
     * removeLocationUpdates and stopAllLocationUpdates both look up wrappers here.
     */
    private val callbacks = HashMap<LocationCallback, GmsLocationCallback>()

    @SuppressLint("MissingPermission")
    override fun getLastLocation(): Task<Location?> {
        // A failure also completes the task with null, the same value as when no location is
        // cached, so callers see only null in both cases.
        val task = Task<Location?>()
        client.lastLocation.addOnSuccessListener { location ->
            task.onSuccess(location)
        }.addOnFailureListener {
            task.onSuccess(null)
        }
        return task
    }

    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(locationCallback: LocationCallback, looper: Looper) {
        // High-accuracy priority with a 2000 ms interval, so updates are asked for about every two
        // seconds.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 2000).build()
        val googleLocationCallback = object : GmsLocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // One LocationResult can carry several locations; each one is passed on to the
                // caller in the order given.
                for (location in locationResult.locations) {
                    locationCallback.onLocationResult(location)
                }
            }
        }
        // Recorded before the request, so the wrapper can be found again even if updates start at
        // once.
        callbacks[locationCallback] = googleLocationCallback
        // Updates arrive on the given looper's thread.
        client.requestLocationUpdates(locationRequest, googleLocationCallback, looper)
    }

    override fun removeLocationUpdates(locationCallback: LocationCallback) {
        // An unknown callback makes remove return null, so the call does nothing and no client
        // call is made.
        callbacks.remove(locationCallback)?.let { client.removeLocationUpdates(it) }
    }

    override fun stopAllLocationUpdates() {
        for (googleLocationCallback in callbacks.values) {
            client.removeLocationUpdates(googleLocationCallback)
        }
        // Cleared after every wrapper is removed from the client, so later removal calls for these
        // callbacks do nothing.
        callbacks.clear()
    }
}
