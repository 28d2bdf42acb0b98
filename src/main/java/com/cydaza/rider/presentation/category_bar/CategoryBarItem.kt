package com.cydaza.rider.presentation.category_bar

import com.cydaza.rider.domain.homeservices.HomeService

/**
 * One item of the category bar: a home service with its name and icon, and whether it is the chosen one.
 * Its [id] is the id of the item's view on the bar.
 */
data class CategoryBarItem(
    val service: HomeService.ID,
    val name: String,
    val iconUrl: String,
    val selected: Boolean
) {
    val id: Int get() = service.ordinal + 1

    /** An item's view id, as the bar's badges name an item. */
    data class ItemId(val value: Int)
}
