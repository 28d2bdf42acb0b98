package com.cydaza.rider.presentation.customviews.assetselector

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import adapters.DelegateBinder

/** The selector's adapter: it draws each row through the delegate bound to the row's class. */
class AirlineLoyaltyViewModel(private val typeAdapter: DelegateBinder<SafetyModule>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<SafetyModule> = emptyList()

    fun submitItems(items: List<SafetyModule>) {
        this.items = items
        refresh()
    }

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = typeAdapter.viewTypeOf(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = typeAdapter.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = typeAdapter.onBindViewHolder(holder, items[position])
}
