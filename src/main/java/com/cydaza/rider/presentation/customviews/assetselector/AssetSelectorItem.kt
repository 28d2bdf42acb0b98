package com.cydaza.rider.presentation.customviews.assetselector

import androidx.annotation.DrawableRes

/** The rows of the asset selector: headers, and the assets to choose from. */
sealed class AssetSelectorItem {
    data class HeaderItem(val title: String) : AssetSelectorItem()

    /** An asset the rider may pick; the selected one is highlighted. */
    data class AssetItem(
        val id: String,
        val name: String,
        @DrawableRes val icon: Int,
        val selected: Boolean = false
    ) : AssetSelectorItem()
}
