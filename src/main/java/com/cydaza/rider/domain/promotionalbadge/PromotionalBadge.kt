/*
 * Badge data carrying a deeplink, icon and tracking id; every instance reports the same constant
 * key, so keys cannot tell badges apart.
 */
package com.cydaza.rider.domain.promotionalbadge

import com.cydaza.rider.domain.utils.DontObfuscate
import nl.Keyed

@DontObfuscate
data class PromotionalBadge(
    val deeplink: String,
    val icon: String,
    val trackingId: String
) : Keyed<String> {


    override val key: String
        get() = UNIQUE_IDENTIFIER

    companion object {
        const val UNIQUE_IDENTIFIER = "U"
    }
}
