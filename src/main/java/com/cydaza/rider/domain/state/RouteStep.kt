/*
 * Holds a route point, given as a pair of doubles, together with its traffic type.
 */
package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate

import traffic.TrafficType

@DontObfuscate
data class RouteStep(
    val point: Pair<Double, Double>,
    val trafficType: TrafficType
)
