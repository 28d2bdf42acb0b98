/*
 * Describes one journey estimate: route path and distance, estimated vehicle types, actions,
 * region, an alternative estimate, estimation type, a high-demand flag and an optional hint alert.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate

import hint.HintAlert

@DontObfuscate
data class JourneyEstimation(val path: String?,
                             val distanceInMeters: Long?,
                             val vehicles: List<EstimatedVehicleType>,
                             val actions: List<JourneyEstimationAction>,
                             val regionId: String?,
                             val journeyEstimationASAlternative: JourneyEstimationASAlternative?,
                             val type: EstimationType,
                             val highDemand: Boolean,
                             val hintAlert: HintAlert?) {

    /**
     * True exactly when type is RESERVE; no other field is consulted.
     */
    val hasReserveAndNotAsap: Boolean
        get() = EstimationType.RESERVE == type
}
