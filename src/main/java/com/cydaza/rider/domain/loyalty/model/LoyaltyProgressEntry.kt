/*
 * Pairs a progress Int with a LoyaltyLevel; progress has no range check here.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.repository.UniqueIdentifiable
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyProgressEntry(
        val progress: Int,
        val level: LoyaltyLevel
) : UniqueIdentifiable
