package renderers

import android.view.View
import android.view.ViewGroup

/** Builds the view that shows one item of a list. */
interface ItemRendererBuilder<T> {
    fun create(parent: ViewGroup, item: T): View
}
