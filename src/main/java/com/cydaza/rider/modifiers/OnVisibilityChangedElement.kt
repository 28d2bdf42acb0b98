/*
 * Defines a Compose modifier element that builds an OnVisibilityChangedModifierNode from a
 * threshold and callback, and on later changes updates that same node in place.
 */
package com.cydaza.rider.modifiers

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import modifiernodes.OnVisibilityChangedModifierNode

internal data class OnVisibilityChangedElement(
    val threshold: Float,
    val onValueChanged: (Boolean) -> Unit
) : ModifierNodeElement<OnVisibilityChangedModifierNode>() {
    override fun create() = OnVisibilityChangedModifierNode(threshold, onValueChanged)

    override fun update(node: OnVisibilityChangedModifierNode) {
        node.updateThreshold(threshold)
        // Lambdas compare by identity, so a fresh lambda at each recomposition makes the element
        // unequal and reruns this update.
        node.callback = onValueChanged
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "onVisibilityChanged"
        properties["threshold"] = threshold
        properties["onValueChanged"] = onValueChanged
    }
}
