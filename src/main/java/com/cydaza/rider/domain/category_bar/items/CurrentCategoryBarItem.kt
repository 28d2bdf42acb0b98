/*
 * Stores the identifier of the current category bar item under one fixed key and supplies a shared
 * default item.
 */
package com.cydaza.rider.domain.category_bar.items

import com.cydaza.rider.domain.utils.DontObfuscate
import app.client.core.domain.categorybar.items.CategoryBarItemFactory
import app.client.core.domain.categorybar.items.categories.CategoryBarCategories
import nl.Keyed

@DontObfuscate
data class CurrentCategoryBarItem(val identifier: String) : Keyed<String> {
    companion object {
        const val CURRENT_CATEGORY_BAR_ITEM_KEY = "current_category_bar_item"

        /**
         * Built once with the companion object, so defaultItem returns this same instance on every
         * call.
         */
        private val DEFAULT = CategoryBarItemFactory.create(CategoryBarCategories.DEFAULT)
        fun defaultItem() = DEFAULT
    }

    override val key: String = CURRENT_CATEGORY_BAR_ITEM_KEY

}
