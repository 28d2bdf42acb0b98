/*
 * Feeds the asset selector's RecyclerView. It holds the current rows and passes view-type lookup,
 * holder creation and binding to a DelegateBinder, which matches each row to a delegate.
 */
package com.cydaza.rider.presentation.customviews.assetselector

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import adapters.DelegateBinder

/** The selector's adapter: it draws each row through the delegate bound to the row's class. */
class AssetSelectorAdapter(private val typeAdapter: DelegateBinder<AssetSelectorItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<AssetSelectorItem> = emptyList()

    /**
     * Keeps the caller's list as given, with no diffing, and redraws every row.
     */
    fun submitItems(items: List<AssetSelectorItem>) {
        this.items = items
        refresh()
    }

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount() = items.size

    /**
     * The binder chooses the view type, so onCreateViewHolder receives a type it can map back to
     * the same delegate.
     */
    override fun getItemViewType(position: Int) = typeAdapter.viewTypeOf(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = typeAdapter.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = typeAdapter.onBindViewHolder(holder, items[position])
}
