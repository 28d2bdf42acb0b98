/*
 * Identifies a claimed partner code by its slug, which also serves as key.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate
import nl.Keyed

@DontObfuscate
data class LoyaltyPartnerCodeClaimed(
    val partnerSlug: String,
) : Keyed<String> {
    override val key: String = partnerSlug
}
