package com.cydaza.rider.presentation.preferences

import adapters.ItemDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.bravono.R

private class RowHolder(val row: TextView) : RecyclerView.ViewHolder(row)

private fun textRow(parent: ViewGroup) =
    RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_preference_text, parent, false) as TextView)

/** A link's row: its title; a tap opens it. */
class LinkPreferenceRenderer(private val onClick: (PreferenceItem.Link) -> Unit) : ItemDelegate<PreferenceItem.Link> {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = textRow(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: PreferenceItem.Link) {
        (holder as RowHolder).row.text = item.title
        holder.row.setOnClickListener { onClick(item) }
    }
}

/** An action's row: its title; a tap carries it out. */
class ActionPreferenceRenderer(private val onClick: (PreferenceItem.Action) -> Unit) : ItemDelegate<PreferenceItem.Action> {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = textRow(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: PreferenceItem.Action) {
        (holder as RowHolder).row.text = item.title
        holder.row.setOnClickListener { onClick(item) }
    }
}

/** A toggle's row: a switch that shows the saved value; a tap asks for the other one. */
class TogglePreferenceRenderer(private val onClick: (PreferenceItem.Toggle) -> Unit) : ItemDelegate<PreferenceItem.Toggle> {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_preference_toggle, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: PreferenceItem.Toggle) {
        val switch = holder.itemView as SwitchCompat
        switch.text = item.title
        switch.isChecked = item.checked
        // The row shows what was saved; the presenter's answer redraws it.
        switch.setOnClickListener {
            switch.isChecked = item.checked
            onClick(item)
        }
    }
}

/** A selection's row: its title and the chosen value; a tap opens the picker. */
class SelectionPreferenceRenderer(private val onClick: (PreferenceItem.Selection) -> Unit) : ItemDelegate<PreferenceItem.Selection> {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = textRow(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: PreferenceItem.Selection) {
        (holder as RowHolder).row.text = item.selected?.let { "${item.title}: ${it.name}" } ?: item.title
        holder.row.setOnClickListener { onClick(item) }
    }
}
