package tuple

import java.io.Serializable

/**
 * A serializable pair of values.
 */
data class Pair2<out A, out B>(val first: A, val second: B) : Serializable
