/*
 * Makes chat list rows, choosing one of two layouts for each message by who sent it.
 */
package renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydaza.hermes.R
import model.ChatMessage

/** A message: the other participant's on the start side, the rider's own on the end side. */
class ChatMessageRenderer(private val chatRoomParticipantId: String) : ItemRenderer<ChatMessage> {

    /**
     * A message whose senderId equals the participant id given at construction is RECEIVED (0).
     * Any other sender, the rider included, gives SENT (1).
     */
    override fun viewType(item: ChatMessage): Int = if (item.senderId == chatRoomParticipantId) RECEIVED else SENT

    override fun createView(parent: ViewGroup, viewType: Int): View =
        LayoutInflater.from(parent.context).inflate(
            if (viewType == RECEIVED) R.layout.item_chat_message_received else R.layout.item_chat_message_sent,
            parent,
            false
        )

    override fun bind(view: View, item: ChatMessage) {
        // Both layouts must hold a TextView with this id, because bind does not know which of the
        // two layouts it was given.
        view.findViewById<TextView>(R.id.textViewChatMessage).text = item.text
    }

    private companion object {
        const val RECEIVED = 0
        const val SENT = 1
    }
}
