/*
 * Immutable disclaimer record in which only the description is required, never null.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class EstimatedDisclaimerInfo(
    val title: String?,
    val description: String,
    val type: String?,
    val iconUrl: String?
)
