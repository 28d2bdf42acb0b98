package chatroom

import model.ChatMessage
import model.ChatRoomConfiguration
import model.MessageSuggestion

/**
 * One chat room: its configuration (title, avatar, phone, the other participant), its theme, the
 * messages sent and received in it and the suggestions it offers. A message sent from the screen is
 * kept and handed to [onMessageSent]; a message that arrives is handed in with [receive].
 */
class ChatRoom(
    val id: String,
    val configuration: ChatRoomConfiguration,
    val themeConfiguration: ThemeConfiguration = ThemeConfiguration(),
    val suggestions: List<MessageSuggestion> = emptyList(),
    val onPhoneCall: (() -> Unit)? = null,
    val onMessageSent: ((ChatMessage) -> Unit)? = null
) {
    private val messageList = mutableListOf<ChatMessage>()
    private val listeners = mutableListOf<(List<ChatMessage>) -> Unit>()

    val messages: List<ChatMessage>
        get() = synchronized(messageList) { messageList.toList() }

    /** Messages received since the room was last marked read. */
    var unreadCount: Int = 0
        private set

    fun markAsRead() {
        unreadCount = 0
    }

    fun send(message: ChatMessage) {
        add(message)
        onMessageSent?.invoke(message)
    }

    fun receive(message: ChatMessage) {
        unreadCount++
        add(message)
    }

    fun addListener(listener: (List<ChatMessage>) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (List<ChatMessage>) -> Unit) {
        listeners.remove(listener)
    }

    private fun add(message: ChatMessage) {
        synchronized(messageList) { messageList.add(message) }
        val all = messages
        listeners.toList().forEach { it(all) }
    }
}
