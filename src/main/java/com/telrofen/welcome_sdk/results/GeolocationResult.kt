package com.telrofen.welcome_sdk.results

/**
 * The outcome of the geolocation step: the address and coordinates found, or the error when the
 * location is unavailable.
 */
class GeolocationResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
    val location: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
) : BaseResult(resultCode, error)
