package cache

/**
 * Reads a key from its tiers in order, the first that holds it answers; a value put is written to
 * every tier.
 */
class CacheRepository<K, V>(private val dataSources: List<CacheDataSource<K, V>>) {

    fun get(key: K): V? = dataSources.firstNotNullOfOrNull { it.get(key) }

    fun put(key: K, value: V) = dataSources.forEach { it.put(key, value) }
}
