/*
 * Pairs an RHState with an optional route held as a list of lists of doubles.
 */
package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class RHStateRouteWrapper(
    val state: RHState,
    val route: List<List<Double>>?
)
