package modifiernodes

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.node.GlobalPositionAwareModifierNode

/**
 * Tells the callback whether the content is visible: true once the share of its area inside the
 * window reaches the threshold (0 to 1), false when it drops below. Only changes are reported.
 */
class OnVisibilityChangedModifierNode(
    private var threshold: Float,
    var callback: (Boolean) -> Unit
) : Modifier.Node(), GlobalPositionAwareModifierNode {

    private var visible: Boolean? = null
    private var lastFraction = 0f

    fun updateThreshold(threshold: Float) {
        this.threshold = threshold
        report(lastFraction)
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        val area = coordinates.size.width.toFloat() * coordinates.size.height
        val shown = coordinates.boundsInWindow()
        report(if (area > 0f) shown.width * shown.height / area else 0f)
    }

    private fun report(fraction: Float) {
        lastFraction = fraction
        val nowVisible = fraction > 0f && fraction >= threshold
        if (nowVisible != visible) {
            visible = nowVisible
            callback(nowVisible)
        }
    }
}
