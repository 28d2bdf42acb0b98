/*
 * Packs the current time and a second time, both in epoch seconds, into a Pair through a
 * function-typed class.
 */
package com.telrofen.welcome_sdk.data.local.repository

internal class DelayedOnboardingPairFactory : (Long, Long) -> Pair<Long, Long> {
    override fun invoke(nowEpochSeconds: Long, epochSeconds: Long): Pair<Long, Long> {
        return makePair(
            nowEpochSeconds = nowEpochSeconds,
            epochSeconds = epochSeconds
        )
    }

    private fun makePair(
        nowEpochSeconds: Long,
        epochSeconds: Long
    ): Pair<Long, Long> {
        // The current time is always first and the given time second.
        return Pair(nowEpochSeconds, epochSeconds)
    }
}
