/*
 * A vertical, centred item that inflates its icon, name and badge into itself. bind fills it from
 * a CategoryBarItem, and selection and the badge are toggled separately.
 */
package com.cydaza.rider.presentation.category_bar

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import br.com.bravono.R
import ui.load

/** One category of the category bar: its icon and name, marked when chosen, with a badge it may show. */
class CategoryBarItemView(context: Context) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.category_bar_item_background)
        LayoutInflater.from(context).inflate(R.layout.category_bar_item, this)
    }

    fun bind(item: CategoryBarItem) {
        // The view id is the service's ordinal plus one, matching CategoryBarItem.id.
        id = item.id
        findViewById<TextView>(R.id.category_bar_item_name).text = item.name
        contentDescription = item.name
        // A blank URL leaves the icon view as it was.
        if (item.iconUrl.isNotBlank()) {
            findViewById<ImageView>(R.id.category_bar_item_icon).load(item.iconUrl)
        }
    }

    fun setChecked(checked: Boolean) {
        isSelected = checked
    }

    fun showBadge() {
        findViewById<View>(R.id.category_bar_item_badge).visibility = View.VISIBLE
    }

    fun hideBadge() {
        // GONE also removes the badge's space from the layout.
        findViewById<View>(R.id.category_bar_item_badge).visibility = View.GONE
    }
}
