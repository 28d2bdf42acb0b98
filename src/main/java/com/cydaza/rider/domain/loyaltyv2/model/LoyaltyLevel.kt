/*
 * Lists three loyalty levels; ordinal order runs BRONZE, SILVER, then GOLD.
 */
package com.cydaza.rider.domain.loyaltyv2.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class LoyaltyLevel {
    BRONZE, SILVER, GOLD
}
