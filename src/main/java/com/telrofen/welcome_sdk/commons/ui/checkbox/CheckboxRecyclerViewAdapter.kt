/*
 * Binds each string of items to a plain CheckBox built in code; the checked state is left to the
 * CheckBox itself. Each click passes the box and its adapter position at that moment to
 * onItemToggled. The item count is fixed by the array.
 */
package com.telrofen.welcome_sdk.commons.ui.checkbox

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of check boxes, one per text; [onItemToggled] hears each tap with the box and its
 * position.
 */
class CheckboxRecyclerViewAdapter(
    private val items: Array<String>,
    private val onItemToggled: (CheckBox, Int) -> Unit
) : RecyclerView.Adapter<CheckboxRecyclerViewAdapter.ViewHolder>() {

    /**
     * The holder's itemView is the CheckBox itself, so no layout is inflated.
     */
    class ViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CheckBox(parent.context).apply {
            /**
             * The box fills the row's width and wraps its text's height.
             */
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.checkBox.text = items[position]
        // bindingAdapterPosition is read at click time, so a row that moved since binding reports
        // its current place; it is RecyclerView.NO_POSITION (-1) for a detached holder.
        holder.checkBox.setOnClickListener { onItemToggled(holder.checkBox, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
