/*
 * Adapts the Huawei Mobile Services fused location client to the LocationFetcher interface. A
 * one-shot last-location request is bridged into the helper Task. Continuous updates wrap each
 * caller's LocationCallback in an HMS callback, and those wrappers are kept in a map. That map is
 * the state shared by requestLocationUpdates, removeLocationUpdates and stopAllLocationUpdates,
 * since unregistering needs the exact HMS object that was registered.
 */
package com.telrofen.welcome_sdk.ui.geolocation.impl

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.huawei.hms.location.LocationAvailability
import com.huawei.hms.location.LocationCallback as HmsLocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher
import com.telrofen.welcome_sdk.ui.geolocation.helpers.LocationCallback
import com.telrofen.welcome_sdk.ui.geolocation.helpers.Task
import timber.log.Timber

internal class HuaweiLocationFetcherImpl(context: Context) : LocationFetcher {

    private val client = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Keyed by the caller's callback, so removal can find the HMS wrapper it was paired with.
     */
    private val callbacks = HashMap<LocationCallback, HmsLocationCallback>()

    @SuppressLint("MissingPermission")
    override fun getLastLocation(): Task<Location?> {
        val task = Task<Location?>()
        client.lastLocation.addOnSuccessListener { location ->
            task.onSuccess(location)
        }.addOnFailureListener {
            // A failure completes the task with null, so callers see it the same way as having no
            // known location.
            task.onSuccess(null)
        }
        return task
    }

    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(locationCallback: LocationCallback, looper: Looper) {
        // Asks for high-accuracy fixes at an interval of 2000 milliseconds.
        val locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(2000)
        val huaweiLocationCallback: HmsLocationCallback = object : HmsLocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                Timber.v("")
                for (location in locationResult.locations) {
                    // Null entries in the batch are skipped, and the rest are forwarded one at a
                    // time in list order.
                    if (location != null) {
                        locationCallback.onLocationResult(location)
                    }
                }
            }

            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                Timber.v("", locationAvailability)
                super.onLocationAvailability(locationAvailability)
            }
        }
        callbacks[locationCallback] = huaweiLocationCallback
        client.requestLocationUpdates(locationRequest, huaweiLocationCallback, looper)
    }

    override fun removeLocationUpdates(locationCallback: LocationCallback) {
        val hmsLocationCallback = callbacks[locationCallback]
        // A callback that was never registered, or was already removed, is ignored.
        if (hmsLocationCallback != null) {
            Timber.v("")
            client.removeLocationUpdates(hmsLocationCallback)
            callbacks.remove(locationCallback)
        }
    }

    override fun stopAllLocationUpdates() {
        Timber.v("")
        for (hmsLocationCallback in callbacks.values) {
            client.removeLocationUpdates(hmsLocationCallback)
        }
        // The map is cleared after the loop rather than inside it, which would change the map
        // while its values are being iterated.
        callbacks.clear()
    }
}
