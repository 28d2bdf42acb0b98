/*
 * Holds preformatted selection and booking cost strings plus an itemized cost breakdown.
 */
package com.cydaza.movo.domain.configuration

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class AssetAdditionalCosts(
    val formattedSelectionCost: String,
    val formattedBookingCost: String,
    val breakdownItems: List<AssetCostsBreakdownItem>
)
