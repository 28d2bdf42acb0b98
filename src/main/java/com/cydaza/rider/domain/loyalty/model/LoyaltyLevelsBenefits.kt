/*
 * Groups a title, footer and a non-null list of per-level benefit entries.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyLevelsBenefits(
    val title: String,
    val footer: String,
    val levels: List<LevelBenefitEntry>,
)
