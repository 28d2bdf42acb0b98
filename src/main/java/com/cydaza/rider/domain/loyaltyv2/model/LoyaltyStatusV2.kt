/*
 * Carries the v2 loyalty status as an enabled flag, nullable level details and a benefits list,
 * and implements UniqueIdentifiable.
 */
package com.cydaza.rider.domain.loyaltyv2.model

import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import com.cydaza.rider.domain.repository.UniqueIdentifiable
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyStatusV2(
    val enabled: Boolean,
    val levelInfo: LevelInfo?,
    val benefits: List<LoyaltyBenefit>,
) : UniqueIdentifiable
