/*
 * Enumerates the platform values for a journey, with UNKNOWN as a catch-all.
 */
package com.cydaza.rider.domain.journey

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class JourneyPlatform {

    CYDAZA,
    MOVO,
    ASSET_SHARING,
    UNKNOWN
}
