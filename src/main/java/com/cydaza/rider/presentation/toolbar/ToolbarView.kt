/*
 * The toolbar as its presenter drives it. It keeps named state entries, shows the rider and
 * toggles the corporate badge. It also shows an alert bubble at one of two importance levels.
 * Listeners hear back and menu clicks.
 */
package com.cydaza.rider.presentation.toolbar

import com.cydaza.rider.domain.user.DomainUser
import fq.Presenter
import fq.ToolbarState

/** The screen toolbar as its presenter sees it. */
interface ToolbarView : Presenter {
    var state: ToolbarState

    fun putState(name: String, state: () -> Any)
    fun resolveName(name: String): String?

    fun showUser(user: DomainUser)
    fun showCorpBadge()
    fun hideCorpBadge()
    fun showAlertLevel(importanceLevel: ToolbarImportance)
    fun clearAlertBubble()

    interface ToolbarListener {
        fun onBackClicked()
        // enabled reports whether the menu is on; ToolbarController.Listener opens the main menu
        // only when it is true.
        fun onMenuClicked(enabled: Boolean)
    }

    enum class ToolbarImportance {
        NEUTRAL,
        IMPORTANT
    }
}
