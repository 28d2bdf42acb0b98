/*
 * Lists what the chat presenter asks of its screen: showing the room, messages, suggestions and
 * disclaimers, and toggling its buttons.
 */
package presenter

import androidx.fragment.app.DialogFragment
import chatroom.ChatRoom
import disclaimer.Disclaimer
import model.ChatMessage
import model.MessageSuggestion

/** What the chat presenter shows on the chat screen. */
interface ChatView {
    fun showChatRoom(chatRoom: ChatRoom)
    fun showMessages(messages: List<ChatMessage>)
    /**
     * The presenter passes the room's suggestions as they are, so this may be null.
     */
    fun showSuggestions(messageSuggestions: List<MessageSuggestion>?)
    fun showDisclaimer(disclaimer: Disclaimer)
    fun hideDisclaimer()
    fun setSendMessageEnabled(enabled: Boolean)
    fun setPhoneButtonAvailable(available: Boolean)
    fun showMoreOptionsButton()
    fun dialPhoneNumber(phoneNumber: String?)
    fun showDialog(dialogFragment: DialogFragment)
}
