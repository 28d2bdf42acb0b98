/*
 * Maps a pair of Long values to a new DelayedOnboardingEntity, and can be passed wherever a
 * pair-to-entity function is expected.
 */
package com.telrofen.welcome_sdk.data.local.repository

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity

internal class DelayedOnboardingEntityMapper : (Pair<Long, Long>) -> DelayedOnboardingEntity {
    override fun invoke(pair: Pair<Long, Long>): DelayedOnboardingEntity {
        return toEntity(pair)
    }

    private fun toEntity(pair: Pair<Long, Long>): DelayedOnboardingEntity {
        // The pair's order decides which slot each Long fills; the other fields start at 0L,
        // false, false and null.
        return DelayedOnboardingEntity(
            0L,
            pair.first,
            pair.second,
            false,
            false,
            null
        )
    }
}
