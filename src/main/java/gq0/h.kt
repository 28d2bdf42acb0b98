package gq0

import collections.CollectionUtils

/** The list of one item, under the name the GPay graph calls ([CollectionUtils.listOf]). */
object h {
    @JvmStatic
    fun <T> e(item: T): List<T> = CollectionUtils.listOf(item)
}
