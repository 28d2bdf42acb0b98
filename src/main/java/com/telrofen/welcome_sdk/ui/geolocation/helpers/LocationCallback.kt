package com.telrofen.welcome_sdk.ui.geolocation.helpers

import android.location.Location

/**
 * Told each location a fetcher's updates bring.
 */
interface LocationCallback {
    fun onLocationResult(location: Location)
}
