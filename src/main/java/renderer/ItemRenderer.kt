package renderer

import android.view.View
import android.view.ViewGroup

/** Makes and fills the view of one list item. */
interface ItemRenderer<T> {
    fun viewType(item: T): Int = 0
    fun createView(parent: ViewGroup, viewType: Int): View
    fun bind(view: View, item: T)
}
