/*
 * Builds a full-width check box for each feature row. Each render labels the box with the flag
 * name and sets its checked state, then wires the change callback.
 */
package devpreview

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import base.Renderer
import devfeature.DevFeature
import devfeature.DevFeatureItem

/**
 * A feature's row: a check box with the feature's flag name; checking it reports the feature.
 */
class DevFeatureRenderer(private val onFeatureClick: (DevFeature, Boolean) -> Unit) : Renderer<DevFeatureItem> {

    override fun create(parent: ViewGroup): View = CheckBox(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun render(view: View, item: DevFeatureItem) {
        val checkBox = view as CheckBox
        // Clearing the listener first keeps setting isChecked from firing the previous item's
        // callback when a reused box is bound again.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.text = item.feature.key.name
        checkBox.isChecked = item.isChecked
        checkBox.setOnCheckedChangeListener { _, isChecked -> onFeatureClick(item.feature, isChecked) }
    }
}
