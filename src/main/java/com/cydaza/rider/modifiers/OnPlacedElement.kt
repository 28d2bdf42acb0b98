/*
 * Compose modifier element that creates an OnPlacedNode holding a placement callback and, when
 * recomposition brings a changed element, hands the new callback to the existing node instead of
 * rebuilding it.
 */
package com.cydaza.rider.modifiers

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import nodes.OnPlacedNode

/**
 * As a data class, equality follows the lambda instance, so a fresh lambda makes Compose call
 * update.
 */
internal data class OnPlacedElement(
    private val onPlaced: (LayoutCoordinates) -> Unit,
) : ModifierNodeElement<OnPlacedNode>() {

    override fun create(): OnPlacedNode = OnPlacedNode(onPlaced)

    override fun update(node: OnPlacedNode) {
        node.setCallback(onPlaced)
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "onPlaced"
        properties["onPlaced"] = onPlaced
    }
}
