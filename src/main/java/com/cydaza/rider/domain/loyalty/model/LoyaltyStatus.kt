/*
 * Loyalty state: an enabled flag, an optional LoyaltyLevel and a non-null benefit list,
 * implementing UniqueIdentifiable.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.repository.UniqueIdentifiable
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyStatus(
        val enabled: Boolean,
        val level: LoyaltyLevel?,
        val benefits: List<LoyaltyBenefit>
) : UniqueIdentifiable
