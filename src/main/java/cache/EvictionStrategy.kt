package cache

/** A rule by which a cache drops entries: by their number ([DiskEvictionStrategy]) or age ([TimeEvictionStrategy]). */
interface EvictionStrategy
