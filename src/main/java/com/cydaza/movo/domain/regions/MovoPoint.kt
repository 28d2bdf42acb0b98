/*
 * Holds a latitude and longitude pair as plain doubles.
 */
package com.cydaza.movo.domain.regions

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class MovoPoint(val lat: Double, val long: Double)
