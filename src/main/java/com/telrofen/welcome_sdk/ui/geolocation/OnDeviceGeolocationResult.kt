package com.telrofen.welcome_sdk.ui.geolocation

import com.telrofen.welcome_sdk.IncodeWelcome

/**
 * What the geolocation manager found on the device: the fetching state and, once found, the
 * coordinates and the geocoded address ([currentLocation] is the address in one line).
 */
class OnDeviceGeolocationResult @JvmOverloads constructor(
    val fetchingState: FetchingState,
    val addressFields: IncodeWelcome.AddressFields? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val thoroughfare: String? = null,
    val subThoroughfare: String? = null,
    val locality: String? = null,
    val subLocality: String? = null,
    val adminArea: String? = null,
    val subAdminArea: String? = null,
    val postalCode: String? = null,
    val countryCode: String? = null,
    val countryName: String? = null,
    val currentLocation: String? = null
) {
    val location: String? get() = currentLocation

    // The address fields in the order the repository's sendGeolocation sends them (accuracy, city,
    // state, country, zip code, district, type, name, house number)
    val accuracy: String? get() = null
    val altitude: String? get() = addressFields?.city
    val bearing: String? get() = adminArea
    val details: String? get() = countryName
    val speed: String? get() = postalCode
    val time: String? get() = subLocality
    val extras: String? get() = locality
    val metadata: String? get() = thoroughfare
    val attributes: String? get() = subThoroughfare

    enum class FetchingState {
        WAITING,
        FOUND,
        UNAVAILABLE,
        NO_NETWORK
    }
}
