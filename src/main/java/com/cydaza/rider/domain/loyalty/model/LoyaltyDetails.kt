/*
 * Holds loyalty content as one immutable value: program and screen titles, an optional current
 * level and next challenge, required benefits, and rich texts with placeholders; nullable fields
 * may simply be absent.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.repository.UniqueIdentifiable
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyDetails(
    val level: LoyaltyLevel?,
    val programTitle: String,
    val title: String,
    val subtitle: LoyaltyDetailsRichText,
    val nextChallenge: NextChallenge?,
    val moreInfoOnLevels: LoyaltyDetailsRichText?,
    val partnershipsList: List<LoyaltyPartnerEntry>?,
    val benefits: LoyaltyBenefits,
    val benefitsBanner: String?,
    val levelsBenefits: LoyaltyLevelsBenefits?,
    val moreInfoUrl: LoyaltyDetailsRichText?,
    val footer: String?,
) : UniqueIdentifiable
