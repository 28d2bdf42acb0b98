package mapdomain

import com.cydaza.rider.presentation.customviews.map.MapContract

/** Work to run on the map once it is ready or loaded, registered by a caller that can clear it by id. */
class MapCallback(
    val callerId: String,
    val block: (MapContract) -> Unit
)

/** First-in first-out queue over a list. */
class SimpleQueue<T>(val items: MutableList<T>) {
    fun add(item: T) {
        items.add(item)
    }

    fun poll(): T? = if (items.isEmpty()) null else items.removeAt(0)

    fun isEmpty() = items.isEmpty()
}
