package lq

/** Told when the category bar has shown a new set of items. */
interface CategoryBarListener {
    fun onItemsChanged()
}
