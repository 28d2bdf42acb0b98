/*
 * Compose modifier element that builds a TopBorderNode from stroke width, color and corner radius,
 * then copies changed values into the existing node rather than recreating it.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.views

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp
import nu.TopBorderNode

private data class TopBorderElement(
    val strokeWidth: Dp,
    val color: Color,
    val cornerRadiusDp: Dp,
) : ModifierNodeElement<TopBorderNode>() {

    override fun create() = TopBorderNode(strokeWidth, color, cornerRadiusDp)

    /**
     * Every field the element carries must be assigned here, or a changed value would never reach
     * the live node.
     */
    override fun update(node: TopBorderNode) {
        node.strokeWidth = strokeWidth
        node.color = color
        node.cornerRadiusDp = cornerRadiusDp
    }
}
