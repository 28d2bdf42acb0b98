package cache

/** Keeps at most [maxEntries] entries on disk: the oldest go first. */
class DiskEvictionStrategy(val maxEntries: Int) : EvictionStrategy
