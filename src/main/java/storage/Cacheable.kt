package storage

/**
 * Something a cache keeps, with the version of its format and when it was stored.
 */
abstract class Cacheable(val version: Int, val timestamp: Long)
