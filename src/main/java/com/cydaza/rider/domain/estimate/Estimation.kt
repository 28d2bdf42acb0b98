/*
 * One estimation result: its products and toppings, demand flag, optional suggested origin, hint
 * alert and path, ASAP or reserve type, and local receipt time.
 */
package com.cydaza.rider.domain.estimate

import hint.HintAlert
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class Estimation(
    val highDemand: Boolean,
    val suggestedOrigin: Point?,
    val hintAlert: HintAlert?,
    val path: String?,
    val products: List<EstimatedProduct>,
    val regionId: String?,
    val isFirstEstimation: Boolean,
    val type: EstimationType,
    val toppings: List<Topping>,
    val receivedAtLocalTime: Long
)
