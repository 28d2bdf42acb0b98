package nodes

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.LayoutAwareModifierNode

/** Reports the layout coordinates each time the node's content is placed. */
class OnPlacedNode(private var onPlaced: (LayoutCoordinates) -> Unit) : Modifier.Node(), LayoutAwareModifierNode {

    fun setCallback(callback: (LayoutCoordinates) -> Unit) {
        onPlaced = callback
    }

    override fun onPlaced(coordinates: LayoutCoordinates) = onPlaced.invoke(coordinates)
}
