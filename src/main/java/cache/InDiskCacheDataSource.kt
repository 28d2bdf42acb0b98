package cache

import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import time.TimeProvider

/**
 * A cache tier in the database: each value is stored as its serialized [CacheItem] under the value
 * class's name and the key; an entry older than [expirationMinutes] reads as absent, and each
 * [DiskEvictionStrategy] bounds how many entries stay.
 */
class InDiskCacheDataSource<K, V>(
    private val expirationMinutes: Int,
    private val timeProvider: TimeProvider,
    private val evictionStrategies: List<EvictionStrategy>,
    private val databaseHelper: DatabaseHelper,
    private val dataSerializer: DataSerializer<K, V>,
    private val valueClass: Class<V>,
) : CacheDataSource<K, V> {

    private fun rowKey(key: K) = valueClass.name + ":" + key

    override fun get(key: K): V? {
        val item = databaseHelper.read(rowKey(key))?.let { dataSerializer.deserialize(it) } ?: return null
        val expired = timeProvider.currentTimeMillis() - item.timestamp > expirationMinutes * 60_000L
        return if (expired) null else item.value
    }

    override fun put(key: K, value: V) {
        val now = timeProvider.currentTimeMillis()
        databaseHelper.write(rowKey(key), dataSerializer.serialize(CacheItem(value, VERSION, now)), now)
        evictionStrategies.filterIsInstance<DiskEvictionStrategy>().forEach { databaseHelper.trim(valueClass.name + ":", it.maxEntries) }
    }

    private companion object {
        const val VERSION = 1
    }
}
