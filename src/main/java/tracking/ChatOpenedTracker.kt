package tracking

import chatroom.ChatRoom
import com.cydaza.hermes.presentation.chat.ChatActivity

/** Notes that a chat room was opened on screen: the screen's flag, and the room's messages read. */
class ChatOpenedTracker(private val chatRoom: ChatRoom) {

    fun send() {
        ChatActivity.chatRoomOpened = true
        chatRoom.markAsRead()
    }
}
