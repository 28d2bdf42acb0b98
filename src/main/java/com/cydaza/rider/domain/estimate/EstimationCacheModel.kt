package com.cydaza.rider.domain.estimate

import nl.Keyed
import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * Wrapper for storing Estimations into a cache
 */
@DontObfuscate
data class EstimationCacheModel(
    override val key: String,
    val estimation: Estimation
) : Keyed<String>
