package memorycache

import cache.CacheDataSource
import cache.TimeEvictionStrategy
import time.TimeProvider

/** A cache tier in memory: an entry any strategy finds expired reads as absent and is dropped. */
class InMemoryCacheDataSource<K, V>(
    private val expirationMinutes: Int,
    private val timeProvider: TimeProvider,
    private val evictionStrategies: List<TimeEvictionStrategy>,
) : CacheDataSource<K, V> {

    private val entries = HashMap<K, Pair<V, Long>>()

    @Synchronized
    override fun get(key: K): V? {
        val (value, stored) = entries[key] ?: return null
        if (evictionStrategies.any { it.isExpired(stored, expirationMinutes) }) {
            entries.remove(key)
            return null
        }
        return value
    }

    @Synchronized
    override fun put(key: K, value: V) {
        entries[key] = value to timeProvider.currentTimeMillis()
    }
}
