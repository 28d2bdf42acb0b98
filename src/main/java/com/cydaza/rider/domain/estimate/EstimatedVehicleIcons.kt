/*
 * Holds three icon strings for a vehicle: default, details and disabled.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class EstimatedVehicleIcons(
    val default: String,
    val details: String,
    val disabled: String)
