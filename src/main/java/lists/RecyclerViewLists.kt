package lists

import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onChanged] each time the list scrolls, so the visible items may have changed.
 */
fun RecyclerView.onVisibleItemsChanged(onChanged: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onChanged()
        }
    })
}
