/*
 * Lays tags out in a wrapping flow and keeps the selection as a set of tag ids. setItems builds
 * one view per tag through the renderer builder, and taps come back to selectItem. After either,
 * refreshChecked syncs each view's checked state from the set.
 */
package taglistview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import br.com.bravono.R
import com.google.android.material.internal.FlowLayout
import renderers.ItemRendererBuilder

/**
 * Shows tags that wrap over lines. Tapping a tag selects it or, if it was selected, deselects it;
 * [selectedItems] are the selected tags in list order.
 */
open class TagListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlowLayout(context, attrs, defStyleAttr) {

    private var items: List<UITagModel> = emptyList()
    private val selected = mutableSetOf<String>()

    val selectedItems: List<UITagModel> get() = items.filter { it.id in selected }

    open fun tagConfiguration(): TagConfiguration = TagConfiguration(R.drawable.tag_background)

    open fun getRendererBuilder(): ItemRendererBuilder<UITagModel> = TagRendererBuilder(::selectItem, tagConfiguration())

    fun setItems(tags: List<UITagModel>) {
        items = tags
        // Ids no longer among the tags are dropped: with {a, b} selected, setting [b, c] leaves
        // only b.
        selected.retainAll(tags.map { it.id }.toSet())
        removeAllViews()
        val builder = getRendererBuilder()
        // Each view's tag holds its item id, which refreshChecked compares with the set.
        tags.forEach { addView(builder.create(this, it).apply { tag = it.id }) }
        refreshChecked()
    }

    fun selectItem(item: UITagModel) {
        // remove returns false when the id was not selected, so this one call toggles.
        if (!selected.remove(item.id)) selected.add(item.id)
        refreshChecked()
    }

    private fun refreshChecked() {
        // Children that are not CheckedTextView, which a subclass's builder may create, are
        // skipped.
        for (i in 0 until childCount) {
            (getChildAt(i) as? CheckedTextView)?.isChecked = getChildAt(i).tag in selected
        }
    }

    /** One checkable tag view per tag, reporting taps to onTap. */
    open class TagRendererBuilder(
        private val onTap: (UITagModel) -> Unit,
        private val configuration: TagConfiguration
    ) : ItemRendererBuilder<UITagModel> {
        override fun create(parent: ViewGroup, item: UITagModel): View =
            CheckedTextView(parent.context).apply {
                text = item.text
                setBackgroundResource(configuration.tagBackground)
                // Eight dp in pixels, doubled on the sides: at density 2 that is 16 px top and
                // bottom, and 32 px left and right.
                val padding = (8 * resources.displayMetrics.density).toInt()
                setPadding(2 * padding, padding, 2 * padding, padding)
                setOnClickListener { onTap(item) }
            }
    }
}
