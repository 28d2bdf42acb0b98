package app.client.core.domain.categorybar.items.categories

/**
 * The categories of the category bar.
 */
enum class CategoryBarCategories(val identifier: String) {
    DEFAULT("default")
}
