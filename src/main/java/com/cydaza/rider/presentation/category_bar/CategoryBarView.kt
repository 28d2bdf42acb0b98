/*
 * Declares what the category bar's presenter can ask of the bar: its items, badges, visibility,
 * toolbar state, and saved state stored by name.
 */
package com.cydaza.rider.presentation.category_bar

import fq.Presenter
import fq.ToolbarState

/** The category bar as its presenter sees it. */
interface CategoryBarView : Presenter {
    var state: ToolbarState

    fun showItems(items: List<CategoryBarItem>)
    fun saveState(name: String, state: () -> Any?)
    fun restoreState(name: String): String?
    fun setBadgeOnItem(itemId: CategoryBarItem.ItemId)
    fun clearBadgeOnItem(itemId: CategoryBarItem.ItemId)
    fun setCategoryBarVisibility(visible: Boolean)
}
