package com.cydaza.rider.presentation.supportchat

import androidx.lifecycle.ViewModel
import chatroom.ChatRoomRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import model.ChatParticipant
import model.ChatRoomConfiguration
import stubs.supportchat.SupportChatAgent
import chatroom.ChatRoom

/**
 * Opens the support conversation: a chat room whose sent messages go to the support agent, who
 * answers in the same room; then the chat screen shows it and the trampoline closes.
 */
class SupportChatViewModel(
    private val chatRooms: ChatRoomRepository,
    private val agent: SupportChatAgent,
    private val openChat: (String) -> Unit
) : ViewModel() {

    private val events = MutableSharedFlow<SupportChatEvent>(replay = 1)

    fun events(): Flow<SupportChatEvent> = events

    fun start(metadata: SupportChatMetadata) {
        lateinit var room: ChatRoom
        room = ChatRoom(
            id = ROOM_ID,
            configuration = ChatRoomConfiguration(SUPPORT_TITLE, ChatParticipant(SupportChatAgent.AGENT_ID, SUPPORT_TITLE)),
            onMessageSent = { message -> agent.answer(metadata.visitorInfo.name, metadata.visitorInfo.chatReason, message, room::receive) }
        )
        chatRooms.addChatRoom(room)
        openChat(room.id)
        events.tryEmit(SupportChatEvent.Close)
    }

    fun onStateMissing() {
        events.tryEmit(SupportChatEvent.Close)
    }

    companion object {
        const val ROOM_ID = "support_chat"
        const val SUPPORT_TITLE = "Support"
    }
}
