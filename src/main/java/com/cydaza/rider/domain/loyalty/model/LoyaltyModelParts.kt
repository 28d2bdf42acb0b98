package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

/** A benefit of a loyalty level. */
@DontObfuscate
data class LoyaltyBenefit(val title: String, val description: String?, val icon: String?)

/** The benefits section of the loyalty details. */
@DontObfuscate
data class LoyaltyBenefits(val title: String?, val items: List<LoyaltyBenefit>)

/** The next challenge towards the next level. */
@DontObfuscate
data class NextChallenge(val title: String, val progress: Int?, val goal: Int?)

/** The value put in place of a placeholder of a rich text. */
@DontObfuscate
data class PlaceholderValue(val text: String, val url: String?)

/** The benefits of one level, as the levels table lists them. */
@DontObfuscate
data class LevelBenefitEntry(val level: LoyaltyLevel?, val benefits: List<LoyaltyBenefit>)
