/*
 * Shows the presenter's list of options: each option item as a switch, anything else as a
 * placeholder row. Taps go to the delegate's callback. The list is diffed, so a new list with one
 * flipped option rebinds only that row.
 */
package no

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.bravono.R
import oo.AccessibilityOption

/** What a tap on an option row does. */
class AccessibilityOptionDelegate(val onOptionClicked: (AccessibilityOption.Item) -> Unit)

/**
 * The accessibility options: a switch per option, grey rows while loading.
 */
class AccessibilityAdapter(private val delegate: AccessibilityOptionDelegate) :
    ListAdapter<AccessibilityOption, AccessibilityAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Item rows use view type 1 and every other option uses 0, which picks the layout below.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is AccessibilityOption.Item) ITEM else PLACEHOLDER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = if (viewType == ITEM) R.layout.item_accessibility_option else R.layout.item_accessibility_placeholder
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = getItem(position) as? AccessibilityOption.Item ?: return
        // The item layout's root must be a SwitchCompat, or this cast throws.
        val switch = holder.itemView as SwitchCompat
        switch.setText(option.title)
        switch.isChecked = option.isEnabled
        // The presenter decides whether the option changes; the row shows what it answers.
        switch.setOnClickListener {
            // Undoes the toggle the click just made, so the row changes only when a new list is
            // submitted.
            switch.isChecked = option.isEnabled
            delegate.onOptionClicked(option)
        }
    }

    private object Diff : DiffUtil.ItemCallback<AccessibilityOption>() {
        /**
         * Items match by id, so a toggled option updates in place. Placeholders match only the
         * same instance.
         */
        override fun areItemsTheSame(oldItem: AccessibilityOption, newItem: AccessibilityOption) =
            oldItem === newItem || (oldItem is AccessibilityOption.Item && newItem is AccessibilityOption.Item && oldItem.id == newItem.id)

        override fun areContentsTheSame(oldItem: AccessibilityOption, newItem: AccessibilityOption) = oldItem == newItem
    }

    private companion object {
        const val ITEM = 1
        const val PLACEHOLDER = 0
    }
}
