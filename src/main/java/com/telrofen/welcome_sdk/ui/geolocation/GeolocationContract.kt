/*
 * Links the geolocation screen and its presenter: the view answers permission checks and shows
 * waiting, an address string or one of three messages; the presenter follows the activity's
 * lifecycle, permission grants and Continue taps, and publishes a result.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import com.telrofen.welcome_sdk.results.GeolocationResult
import com.telrofen.welcome_sdk.ui.BaseView

interface GeolocationContract {

    interface View : BaseView {
        fun checkLocationPermissions(): Boolean

        fun requestPermissions()

        fun showWaitingForLocation()

        fun showCurrentLocation(location: String)

        fun showLocationUnavailable()

        fun showLocationDisabled()

        fun showNoNetworkMessage()

        fun onServerResponse(message: String?)
    }

    interface Presenter {
        fun getUserLocation()

        fun onContinue()

        fun onCreate()

        fun onStart()

        fun onDestroy()

        fun onPermissionsGranted()

        fun publishResult(result: GeolocationResult)
    }
}
