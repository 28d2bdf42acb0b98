/*
 * Pairs a ride state with a route given as coordinate lists.
 */
package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class StateRouteWrapper(
    val state: State,
    val route: List<List<Double>>?
)
