/*
 * Pairs a JourneyEstimation with a caller-supplied String key for Keyed storage.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate

import nl.Keyed

@DontObfuscate
data class JourneyEstimationCache(override val key: String,
                                  val estimation: JourneyEstimation) : Keyed<String>
