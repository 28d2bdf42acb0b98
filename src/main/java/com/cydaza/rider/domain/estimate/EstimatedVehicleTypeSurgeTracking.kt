/*
 * Surge data for tracking: integer total estimate plus currency, multiplier and amount as strings.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class EstimatedVehicleTypeSurgeTracking(
        val totalPriceEstimation: Int,
        val currency: String,
        val surgeMultiplier: String,
        val surgeAmount: String
)
