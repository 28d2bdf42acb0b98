package ij

import cache.TimeEvictionStrategy

/** The cache family (package cache) under the names the GPay graph imports. */
typealias Cache<K, V> = cache.CacheRepository<K, V>

typealias DatabaseCache<K, V> = cache.InDiskCacheDataSource<K, V>

typealias DatabaseHelper = cache.DatabaseHelper

/** A rule of a database cache, whatever value it keeps. */
typealias CacheRule<V> = cache.EvictionStrategy

/** Keeps at most so many entries of the value's cache. */
typealias MaxSizeRule<V> = cache.DiskEvictionStrategy

/** The time rules: [Expiry] drops an entry older than the cache's expiration time. */
object TimeRules {
    @JvmField
    val Expiry = TimeEvictionStrategy
}
