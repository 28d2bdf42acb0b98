package app.core.main.domain.model

/** A thing known by its key. */
interface Keyed<K> {
    val key: K
}
