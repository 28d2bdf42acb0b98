package cache

import time.TimeProvider

/** Evicts an entry stored more than the cache's expiration time (minutes) ago. */
class TimeEvictionStrategy private constructor(private val timeProvider: TimeProvider) : EvictionStrategy {

    fun isExpired(timestamp: Long, expirationMinutes: Int): Boolean =
        timeProvider.currentTimeMillis() - timestamp > expirationMinutes * 60_000L

    companion object {
        @JvmStatic
        fun create(timeProvider: TimeProvider) = TimeEvictionStrategy(timeProvider)
    }
}
