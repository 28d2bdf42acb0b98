package com.cydaza.rider.presentation.supportchat

/** What the support chat's view model tells its screen. */
sealed class SupportChatEvent {
    /** The chat is open (or there is none to open): the trampoline ends. */
    object Close : SupportChatEvent()
}
