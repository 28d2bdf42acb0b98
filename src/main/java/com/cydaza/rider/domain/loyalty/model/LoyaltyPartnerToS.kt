/*
 * Terms-of-service data, tagged as TEXT or LINK by LoyaltyToSType.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyPartnerToS(
        val type: LoyaltyToSType,
        val data: String
)
