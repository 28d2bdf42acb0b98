package delegateadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import br.com.bravono.R

/** Draws the rows of one item class: creates a row's view and binds an item to it. */
abstract class AdapterDelegate<S>(@LayoutRes private val layout: Int = R.layout.row_my_place) {

    open fun onCreateView(parent: ViewGroup): View = LayoutInflater.from(parent.context).inflate(layout, parent, false)

    abstract fun onBind(item: S, view: View)

    /** A row of the plain layout: its title and its subtitle (hidden when null). */
    protected fun bindTexts(view: View, title: CharSequence, subtitle: CharSequence?) {
        view.requireViewById<TextView>(R.id.row_title).text = title
        view.requireViewById<TextView>(R.id.row_subtitle).apply {
            text = subtitle
            visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}

/** Which delegate draws which item class. */
class DelegateAdapterBuilder<T : Any> {
    internal val delegates = mutableListOf<Pair<Class<out T>, AdapterDelegate<out T>>>()

    fun <S : T> addDelegate(type: Class<S>, delegate: AdapterDelegate<S>): DelegateAdapterBuilder<T> = apply {
        delegates += type to delegate
    }
}

/** A list whose rows are drawn by the delegate of each item's class. */
class DelegateAdapter<T : Any>(
    builder: DelegateAdapterBuilder<T>,
    private val items: MutableList<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegates = builder.delegates.toList()

    override fun getItemViewType(position: Int): Int =
        delegates.indexOfFirst { it.first.isInstance(items[position]) }
            .also { check(it >= 0) { "No delegate for ${items[position].javaClass.name}" } }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(delegates[viewType].second.onCreateView(parent)) {}

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (delegates[holder.itemViewType].second as AdapterDelegate<T>).onBind(items[position], holder.itemView)

    override fun getItemCount() = items.size

    fun updateItems(newItems: List<T>) {
        clear()
        addAll(newItems)
        notifyDataSetChanged()
    }

    fun clear() = items.clear()

    fun addAll(newItems: List<T>) = items.addAll(newItems)
}
