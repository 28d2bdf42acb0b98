package option

/** A value that may be missing. */
sealed class OptionalValue<out T : Any>

/** No value. */
object NoValue : OptionalValue<Nothing>()

/** The value [value]. */
data class SomeValue<out T : Any>(val value: T) : OptionalValue<T>()
