/*
 * Pairs a numeric goal, its formatted string and an optional level.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyGoal(
    val level: LoyaltyLevel?,
    val goal: Int,
    val goalFormatted: String
)
