package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Creates and binds the rows of one item type. */
interface ItemDelegate<T> {
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T)
}

/**
 * Binds each item class to the delegate that draws its rows; the class's place in the binder is
 * its row's view type.
 */
class DelegateBinder<T : Any> {
    private val classes = mutableListOf<Class<out T>>()
    private val delegates = mutableListOf<ItemDelegate<*>>()

    fun <I : T> bind(itemClass: Class<I>, delegate: ItemDelegate<I>): DelegateBinder<T> {
        classes.add(itemClass)
        delegates.add(delegate)
        return this
    }

    fun viewTypeOf(item: T): Int = classes.indexOfFirst { it.isInstance(item) }.also {
        require(it >= 0) { "No delegate bound for ${item.javaClass.name}" }
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = delegates[viewType].onCreateViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T) =
        (delegates[viewTypeOf(item)] as ItemDelegate<T>).onBindViewHolder(holder, item)
}
