/*
 * Wraps one event name as a Keyed record, with the name also serving as its key.
 */
package com.cydaza.rider.domain.geolocation

import com.cydaza.rider.domain.utils.DontObfuscate
import nl.Keyed

@DontObfuscate
data class GeolocationWhitelistedEvent(val name:String) : Keyed<String> {
    override val key: String = name
}
