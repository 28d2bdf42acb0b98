package journeyslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.bravono.R
import journeys.JourneyListItem
import journeys.LoadingJourneyItem
import paging.JourneysStatus

/**
 * The journeys list: journey rows and, while a page is to come, a loading row that asks for it when
 * it shows (not once the list stopped on an error).
 */
class JourneysAdapter(
    private val binder: JourneyItemBinder,
    var items: List<JourneyListItem>,
    private val onPageRequested: (Int) -> Unit
) : RecyclerView.Adapter<JourneysAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    var status: JourneysStatus = JourneysStatus.SHOWING

    private var pageNumber = 0
    private var totalPages = 1

    fun setPagination(pageNumber: Int, totalPages: Int) {
        this.pageNumber = pageNumber
        this.totalPages = totalPages
    }

    /** Adds a page's rows after those shown, with a loading row when a further page is to come. */
    fun appendItems(journeys: List<JourneyListItem>) {
        val more = if (pageNumber < totalPages) listOf(LoadingJourneyItem) else emptyList()
        items = items.filter { it !is LoadingJourneyItem } + journeys + more
        notifyDataSetChanged()
    }

    fun replaceItems(items: List<JourneyListItem>) {
        this.items = items
    }

    fun getItem(position: Int): JourneyListItem? = items.getOrNull(position)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is LoadingJourneyItem) LOADING else JOURNEY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(
        LayoutInflater.from(parent.context)
            .inflate(if (viewType == LOADING) R.layout.row_journey_loading else R.layout.row_journey, parent, false)
    )

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        if (item is LoadingJourneyItem) {
            if (status != JourneysStatus.ERROR) {
                // A list with no journey rows starts again at the first page.
                onPageRequested(if (items.all { it is LoadingJourneyItem }) 1 else pageNumber + 1)
            }
        } else {
            binder.bind(holder.itemView, item, position)
        }
    }

    private companion object {
        const val LOADING = 0
        const val JOURNEY = 1
    }
}
