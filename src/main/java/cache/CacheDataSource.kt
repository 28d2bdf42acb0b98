package cache

/** One tier of a cache: a value by key, or null where it holds none (or it expired). */
interface CacheDataSource<K, V> {
    fun get(key: K): V?
    fun put(key: K, value: V)
}
