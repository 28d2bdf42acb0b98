package app.rider.common.ui.customviews.actionlist

import app.rider.common.ui.views.IconSource
import ui.TextResource

/** One action of an action list: its title and icon, a chat marker, a spinner while it runs, and what a tap does. */
data class ActionItem(
    val title: TextResource,
    val icon: IconSource? = null,
    val chat: Boolean = false,
    val loading: Boolean = false,
    val onClick: () -> Unit
)
