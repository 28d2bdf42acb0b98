/*
 * Shows a horizontal, scrollable row of asset entries and forwards taps on them to a single
 * listener. The adapter maps HeaderItem to HeaderDelegate and AssetItem to EventItemDelegate, and
 * the latter's click callback goes through dispatchItemSelected to the stored listener. Callers
 * supply data through bindItems, which also sets the listener, or through updateItems, which keeps
 * the current one.
 */
package com.cydaza.rider.presentation.customviews.assetselector

import adapters.DelegateBinder
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.bravono.R
import resources.dimenToPx

@StabilityInferred(parameters = 0)
class AssetSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface OnItemSelectedListener {
        fun onItemSelected(item: AssetSelectorItem.AssetItem)
    }

    private val adapter =
        AssetSelectorAdapter(typeAdapter = DelegateBinder<AssetSelectorItem>()
            .bind(
                AssetSelectorItem.HeaderItem::class.java,
                HeaderDelegate()
            )
            .bind(
                AssetSelectorItem.AssetItem::class.java,
                EventItemDelegate { dispatchItemSelected(it) }
            ))
    /**
     * Null until bindItems runs, so taps before then are dropped by the safe call in
     * dispatchItemSelected.
     */
    private var onItemSelectedListener: OnItemSelectedListener? = null

    init {
        layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        setAdapter(adapter)
        // Turned off so that items are drawn inside the padding while scrolling, rather than
        // clipped at its edge.
        clipToPadding = false
        // The start inset is content_margin minus quarter_content_margin and the end inset is the
        // full content_margin. For example, 16px and 4px give 12px at the start and 16px at the
        // end.
        setPadding(
            context.dimenToPx(R.dimen.content_margin).toInt() - (context.dimenToPx(R.dimen.quarter_content_margin).toInt()),
            0,
            context.dimenToPx(R.dimen.content_margin).toInt(),
            0
        )
        adapter.refresh()
    }

    fun bindItems(
        items: List<AssetSelectorItem.AssetItem>,
        onItemSelected: OnItemSelectedListener
    ) {
        adapter.submitItems(items)
        onItemSelectedListener = onItemSelected
    }

    fun updateItems(items: List<AssetSelectorItem.AssetItem>) {
        adapter.submitItems(items)
    }

    private fun dispatchItemSelected(item: AssetSelectorItem.AssetItem) {
        onItemSelectedListener?.onItemSelected(item)
    }
}
