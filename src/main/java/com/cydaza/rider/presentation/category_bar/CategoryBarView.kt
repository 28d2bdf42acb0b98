package com.cydaza.rider.presentation.category_bar

import fq.Presenter
import fq.ToolbarState

/** The category bar as its presenter sees it. */
interface CategoryBarView : Presenter {
    var state: ToolbarState

    fun showItems(items: List<AirlineLoyaltyEvent>)
    fun saveState(name: String, state: () -> Any?)
    fun restoreState(name: String): String?
    fun setBadgeOnItem(itemId: AirlineLoyaltyEvent.ItemId)
    fun clearBadgeOnItem(itemId: AirlineLoyaltyEvent.ItemId)
    fun setCategoryBarVisibility(visible: Boolean)
}
