/*
 * Holds the current loyalty level plus nullable previous and next levels.
 */
package com.cydaza.rider.domain.loyaltyv2.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LevelInfo(
    val current: LoyaltyLevel,
    val previous: LoyaltyLevel?,
    val next: LoyaltyLevel?,
)
