package keyed

/** Something stored and found by its key. */
interface Keyed<K> {
    fun getKey(): K
}
