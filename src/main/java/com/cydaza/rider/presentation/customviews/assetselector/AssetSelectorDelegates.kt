/*
 * Defines the selector's two row delegates. Each inflates a layout whose root it uses as a
 * TextView and fills that view from its own item type.
 */
package com.cydaza.rider.presentation.customviews.assetselector

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import adapters.ItemDelegate

import br.com.bravono.R

/** A header row: its title. */
class HeaderDelegate : ItemDelegate<AssetSelectorItem.HeaderItem> {
    /**
     * Binding casts itemView to TextView, so the inflated layout's root must be one.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.asset_selector_header, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: AssetSelectorItem.HeaderItem) {
        (holder.itemView as TextView).text = item.title
    }
}

/** An asset row: its icon and name, checked while selected; a tap reports the asset. */
class EventItemDelegate(private val onSelected: (AssetSelectorItem.AssetItem) -> Unit) : ItemDelegate<AssetSelectorItem.AssetItem> {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.asset_selector_item, parent, false)) {}

    /**
     * Every bind resets the text, icon, selected state and click listener, so a recycled view
     * keeps nothing from its previous asset.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: AssetSelectorItem.AssetItem) {
        val name = holder.itemView as TextView
        name.text = item.name
        // The icon goes above the text. The zeros leave the other three sides without a drawable.
        name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.icon, 0, 0)
        name.isSelected = item.selected
        // The listener captures this bind's item, so a tap reports the asset with its selected
        // flag as of the last bind.
        name.setOnClickListener { onSelected(item) }
    }
}
