/*
 * Holds the unread support-ticket count under one constant key, so every instance reports the same
 * key; any count above zero means unread messages exist.
 */
package com.cydaza.rider.domain.support

import com.cydaza.rider.domain.utils.DontObfuscate
import nl.Keyed

@DontObfuscate
data class HelpTicketCounter(
    val unreadCount: Int = 0
): Keyed<String> {
    val hasUnreadMessage: Boolean get() = unreadCount > 0

    override val key: String get() = REPOSITORY_KEY

    companion object {
        const val REPOSITORY_KEY = "help_ticket_counter"
        const val MENU_HELP_ID = "help"

        fun createDefault(): HelpTicketCounter = HelpTicketCounter(unreadCount = 0)
    }
}
