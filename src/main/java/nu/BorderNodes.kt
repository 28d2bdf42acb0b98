/*
 * Compose draw modifier nodes that paint their content first and then a border over it. Stroke
 * width, colour and radius are mutable fields, converted from dp to pixels on every draw.
 */
package nu

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.Dp

/** Draws a stroke along the left and right sides of its content. */
class SideBorderNode(var strokeWidth: Dp, var color: Color) : Modifier.Node(), DrawModifierNode {
    override fun ContentDrawScope.draw() {
        drawContent()
        val width = strokeWidth.toPx()
        // A stroke is centred on its line, so each side line sits half a width inside the edge:
        // with a 4px stroke the left line runs along x = 2, covering 0 to 4, and the right line
        // along width - 2.
        drawLine(color, Offset(width / 2, 0f), Offset(width / 2, size.height), width)
        drawLine(color, Offset(size.width - width / 2, 0f), Offset(size.width - width / 2, size.height), width)
    }
}

/** Draws a stroke along the top of its content, with rounded top corners. */
class TopBorderNode(var strokeWidth: Dp, var color: Color, var cornerRadiusDp: Dp) : Modifier.Node(), DrawModifierNode {
    override fun ContentDrawScope.draw() {
        drawContent()
        val width = strokeWidth.toPx()
        val radius = cornerRadiusDp.toPx()
        // The outlined rectangle is only two radii tall and is inset by half the stroke, so the
        // stroke stays inside the bounds: with radius 8px and stroke 2px it spans y 1 to 17, and
        // its width is the full width less 2.
        drawRoundRect(
            color,
            topLeft = Offset(width / 2, width / 2),
            size = Size(size.width - width, radius * 2),
            cornerRadius = CornerRadius(radius),
            style = Stroke(width)
        )
    }
}
