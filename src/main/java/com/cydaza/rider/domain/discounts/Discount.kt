/*
 * Describes a discount with display texts, optional limits and percent, and its source, and
 * exposes its id as the key.
 */
package com.cydaza.rider.domain.discounts

import com.cydaza.rider.domain.utils.DontObfuscate
import discountsource.DiscountSource
import nl.Keyed

@DontObfuscate
data class Discount(
    val id: String,
    val title: String,
    val subtitle: String?,
    val details: List<String>,
    val formattedMaxAmount: String?,
    val useLimit: Int?,
    val percent: Float?,
    val source: DiscountSource
) : Keyed<String> {
    override val key: String
        get() = id
}
