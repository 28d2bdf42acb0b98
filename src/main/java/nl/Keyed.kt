package nl

/**
 * An item that a store or cache files under its [key].
 */
interface Keyed<K> {
    val key: K
}
