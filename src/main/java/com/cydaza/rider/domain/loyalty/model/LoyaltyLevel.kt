/*
 * Declares three levels; declaration order fixes ordinal and compareTo, BRONZE lowest.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class LoyaltyLevel {
    BRONZE,
    SILVER,
    GOLD
}
