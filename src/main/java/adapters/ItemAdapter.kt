package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Registers, for each item class of a list, the delegate that draws its rows. */
class ItemAdapterBuilder<T : Any> {
    internal val binder = DelegateBinder<T>()

    fun <I : T> register(itemClass: Class<I>, delegate: ItemDelegate<I>): ItemAdapterBuilder<T> {
        binder.bind(itemClass, delegate)
        return this
    }
}

/** A list's rows, each drawn by the delegate registered for its item's class. */
class ItemAdapter<T : Any>(
    private val builder: ItemAdapterBuilder<T>,
    private val items: MutableList<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun updateItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = builder.binder.viewTypeOf(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = builder.binder.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        builder.binder.onBindViewHolder(holder, items[position])
}
