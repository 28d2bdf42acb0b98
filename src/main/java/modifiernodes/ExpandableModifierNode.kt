package modifiernodes

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.offset

/**
 * Lets the content expand over the padding around it: the content is measured as large as the
 * space plus the padding and drawn shifted by the start and top padding, while the element keeps
 * the size of the space it was given (so it reaches, e.g., past a parent's padding to the edges).
 */
class ExpandableModifierNode(var paddingValues: PaddingValues) : Modifier.Node(), LayoutModifierNode {

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val start = paddingValues.calculateLeftPadding(layoutDirection).roundToPx()
        val end = paddingValues.calculateRightPadding(layoutDirection).roundToPx()
        val top = paddingValues.calculateTopPadding().roundToPx()
        val bottom = paddingValues.calculateBottomPadding().roundToPx()
        val placeable = measurable.measure(constraints.offset(start + end, top + bottom))
        val width = constraints.constrainWidth(placeable.width - start - end)
        val height = constraints.constrainHeight(placeable.height - top - bottom)
        return layout(width, height) {
            placeable.place(-start, -top)
        }
    }
}
