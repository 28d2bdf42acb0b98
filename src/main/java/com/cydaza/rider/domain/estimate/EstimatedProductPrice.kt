/*
 * Holds one estimated product's price, raw and formatted, with its itemised breakdowns.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.pricing.Breakdown
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
class EstimatedProductPrice(
        val breakdowns: List<Breakdown>?,
        val currency: String?,
        val currencySymbol: String?,
        val rawPriceWithDiscount: Int?,
        val formattedBasePrice: String,
        val formattedPriceWithDiscount: String?,
        val formattedSuperscriptedPart: String?,
        val totalForTracking: Int?
) {
    /**
     * Total of the first SurgeTip breakdown; null if breakdowns is null or none matches.
     */
    fun getSurgeCost() = breakdowns?.find { it.kind is SupplementType.SurgeTip }?.total
}
