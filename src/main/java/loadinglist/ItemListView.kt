package loadinglist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapters.ItemDelegate
import br.com.bravono.R

/** What a list screen shows: its items loading, its items, or the error with a retry. */
sealed class ToolbarState {
    class Loading : ToolbarState()

    class Content : ToolbarState()

    class Error : ToolbarState()
}

/** A screen that lists items: what it shows (loading, content, error) and its rows. */
interface ItemListView {
    var state: ToolbarState

    fun showItems(items: List<Any>)
}

/** A grey row that stands for an item still loading. */
object PlaceholderItem

/** Draws the placeholder rows. */
class PlaceholderRenderer : ItemDelegate<PlaceholderItem> {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_preference_placeholder, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: PlaceholderItem) = Unit
}
