package gq0

import collections.CollectionUtils

/** The list of two items, under the name the GPay graph calls ([CollectionUtils.listOf]). */
object i {
    @JvmStatic
    fun <T> r(first: T, second: T): List<T> = CollectionUtils.listOf(first, second)
}
