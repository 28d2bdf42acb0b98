package oo

import androidx.annotation.StringRes

/** A row of the accessibility screen: a placeholder while loading, or an option and whether it is on. */
sealed class AccessibilityOption {
    data object Placeholder : AccessibilityOption()

    /** An option the rider can turn on; one this app can't honour yet is not [isAvailable]. */
    data class Item(
        val id: String,
        @StringRes val title: Int,
        val isEnabled: Boolean,
        val isAvailable: Boolean
    ) : AccessibilityOption()
}
