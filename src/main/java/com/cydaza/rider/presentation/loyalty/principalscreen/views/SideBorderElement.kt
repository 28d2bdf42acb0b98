/*
 * Compose modifier element that creates a SideBorderNode once and, on later recompositions, writes
 * a new stroke width and color into that same node.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.views

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp
import nu.SideBorderNode

/**
 * As a data class it gets value-based equals and hashCode, which Compose compares to decide
 * whether update must run.
 */
private data class SideBorderElement(
    val strokeWidth: Dp,
    val color: Color
) : ModifierNodeElement<SideBorderNode>() {

    override fun create() = SideBorderNode(strokeWidth, color)

    override fun update(node: SideBorderNode) {
        node.strokeWidth = strokeWidth
        node.color = color
    }
}
