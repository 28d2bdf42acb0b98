package cd0

/**
 * Supplies empty lists for defaults.
 */
object EmptyListProvider {
    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()
}
