package com.cydaza.rider.presentation.supportchat

/** The support chat's starting state: the chat's metadata, or none handed in. */
sealed class SupportChatStartState {
    data class Loaded(val data: SupportChatMetadata) : SupportChatStartState()

    object Empty : SupportChatStartState()
}
