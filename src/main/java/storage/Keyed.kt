package storage

/**
 * An item filed under its key, under the name the configuration uses.
 */
typealias Keyed<K> = nl.Keyed<K>
