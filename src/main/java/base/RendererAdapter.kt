package base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Makes and fills the row view of an item of type T. */
interface Renderer<T> {
    fun create(parent: ViewGroup): View

    fun render(view: View, item: T)
}

/**
 * A list's adapter whose rows its renderer makes and fills.
 */
class RendererAdapter<T>(private val renderer: Renderer<T>) : RecyclerView.Adapter<RendererAdapter.Holder>() {

    private var items: List<T> = emptyList()

    fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(renderer.create(parent))

    override fun onBindViewHolder(holder: Holder, position: Int) = renderer.render(holder.itemView, items[position])

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
