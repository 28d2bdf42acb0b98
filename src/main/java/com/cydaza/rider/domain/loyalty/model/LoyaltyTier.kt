/*
 * Lists the three loyalty tiers; their ordinals follow declaration order.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class LoyaltyTier {
    TIER_1, TIER_2, TIER_3
}
