/*
 * Defines a Compose modifier element that builds an ExpandableModifierNode from the given padding,
 * then later reuses that node and only pushes new padding into it.
 */
package com.cydaza.rider.modifiers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import modifiernodes.ExpandableModifierNode

internal data class ExpandableElement(
    val paddingValues: PaddingValues,
    val inspectorName: String
) : ModifierNodeElement<ExpandableModifierNode>() {
    override fun create() = ExpandableModifierNode(paddingValues)
    override fun update(node: ExpandableModifierNode) {
        // Data-class equality includes inspectorName, so a changed name alone also triggers this
        // reassignment.
        node.paddingValues = paddingValues
    }

    override fun InspectorInfo.inspectableProperties() {
        name = inspectorName
        properties["paddingValues"] = paddingValues
    }
}
