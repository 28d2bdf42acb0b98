/*
 * Shows an array of items in a RecyclerView. The ItemRenderer supplies each row's view type, view
 * and binding, and every row click goes to the single listener set by setListener or updateItems.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import renderer.ItemRenderer

/** A list of items drawn by [renderer]; a click on an item goes to its listener. */
class ChatAdapter<T>(
    private var items: Array<T>,
    private val renderer: ItemRenderer<T>
) : RecyclerView.Adapter<ChatAdapter.ItemHolder>() {

    interface Listener<T> {
        fun onItemClick(item: T)
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view)

    private var listener: Listener<T>? = null

    val isEmpty: Boolean
        get() = items.isEmpty()

    fun setListener(listener: Listener<T>) {
        this.listener = listener
    }

    /**
     * A null onItemClick keeps the listener already set. onUpdateFinished runs right after
     * notifyDataSetChanged, which only asks for a new layout, so the rows may not show the new
     * items yet when it runs.
     */
    fun updateItems(items: Array<T>, onItemClick: Listener<T>? = null, onUpdateFinished: (() -> Unit)? = null) {
        this.items = items
        onItemClick?.let { listener = it }
        notifyDataSetChanged()
        onUpdateFinished?.invoke()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = renderer.viewType(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(renderer.createView(parent, viewType))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        renderer.bind(holder.itemView, item)
        // The handler keeps the item bound here but reads listener only at click time, so a
        // listener set later still gets clicks on rows already drawn.
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
    }
}
