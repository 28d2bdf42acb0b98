package app.client.core.domain.categorybar.items

import app.client.core.domain.categorybar.items.categories.CategoryBarCategories
import com.cydaza.rider.domain.category_bar.items.CurrentCategoryBarItem

/**
 * Builds the category bar item of a category.
 */
object CategoryBarItemFactory {
    fun create(category: CategoryBarCategories) = CurrentCategoryBarItem(category.identifier)
}
