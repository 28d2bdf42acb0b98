/*
 * Runs the chat screen: start fills the view from the chat room and subscribes to its messages,
 * and onDestroy unsubscribes. Each outgoing text first goes to the offensive-words API, and only a
 * non-offensive verdict reaches the room. A refused or failed check shows a disclaimer instead.
 * Reporting sends the room's texts to the same API.
 */
package presenter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import chatroom.ChatRoom
import com.cydaza.hermes.R
import com.cydaza.hermes.data.datasource.offensiveapi.OffensiveApiDefinition
import disclaimer.Disclaimer
import disclaimer.DisclaimerStyle
import model.ChatMessage
import model.ChatReport
import model.MessageSuggestion
import model.TextAnalysis
import model.TextAnalysisRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.UUID

/**
 * The chat screen's logic: shows the room and its messages, sends a message once the offensive-words
 * check lets it through (a refused one shows the disclaimer and is not sent), reports the chat.
 */
class ChatPresenter(
    private val view: ChatView,
    private val context: Context,
    private val chatRoom: ChatRoom,
    private val offensiveApi: OffensiveApiDefinition
) {
    /**
     * Kept in a field so that onDestroy removes the very instance that start added.
     */
    private val messagesListener: (List<ChatMessage>) -> Unit = { view.showMessages(it) }

    fun start() {
        view.showChatRoom(chatRoom)
        // The phone button is offered only when the room's number is neither null nor blank.
        view.setPhoneButtonAvailable(!chatRoom.configuration.phoneNumber.isNullOrBlank())
        view.showMoreOptionsButton()
        view.setSendMessageEnabled(true)
        view.showSuggestions(chatRoom.suggestions)
        view.showMessages(chatRoom.messages)
        // The current messages are shown before the listener is added, so the list starts filled
        // without waiting for the room's listener.
        chatRoom.addListener(messagesListener)
    }

    fun sendMessage(text: String) {
        offensiveApi.analyzeText(TextAnalysisRequest(text)).enqueue(object : Callback<TextAnalysis> {
            override fun onResponse(call: Call<TextAnalysis>, response: Response<TextAnalysis>) {
                // An unsuccessful status or an empty body is handled like a network failure and
                // shows the send-failed disclaimer; for example, a 500 ends here and nothing is
                // sent.
                if (!response.isSuccessful || response.body() == null) {
                    onFailure(call, IllegalStateException("Text analysis returned ${response.code()}"))
                } else if (response.body()?.offensive == true) {
                    view.showDisclaimer(
                        Disclaimer(
                            context.getString(R.string.chat_offensive_disclaimer),
                            DisclaimerStyle(R.color.chat_disclaimer_text, R.color.chat_disclaimer_background)
                        )
                    )
                } else {
                    // Any earlier disclaimer is cleared before the message goes out under a fresh
                    // random id and the rider's sender id.
                    view.hideDisclaimer()
                    chatRoom.send(ChatMessage(UUID.randomUUID().toString(), RIDER_SENDER_ID, text))
                }
            }

            override fun onFailure(call: Call<TextAnalysis>, t: Throwable) {
                view.showDisclaimer(
                    Disclaimer(
                        context.getString(R.string.chat_send_failed),
                        DisclaimerStyle(R.color.chat_disclaimer_text, R.color.chat_disclaimer_background)
                    )
                )
            }
        })
    }

    /**
     * A suggestion passes the same offensive-words check as typed text.
     */
    fun selectSuggestion(suggestion: MessageSuggestion) = sendMessage(suggestion.text)

    /** Copies a message's text (or the phone number in it) to the clipboard. */
    fun selectText(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(chatRoom.configuration.title, text))
    }

    fun onPhoneButtonClicked() = view.dialPhoneNumber(chatRoom.configuration.phoneNumber)

    /** Reports the chat with its messages; [onReported] runs once the report is taken. */
    fun confirmAction(context: Context, onReported: () -> Unit) {
        // Messages whose text is null are left out of the report.
        val report = ChatReport(chatRoom.id, chatRoom.messages.mapNotNull { it.text })
        offensiveApi.reportChat(report).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // onReported runs only for a successful status; an error status or a network
                // failure does nothing.
                if (response.isSuccessful) onReported()
            }

            override fun onFailure(call: Call<Void>, t: Throwable) = Unit
        })
    }

    fun onDestroy() {
        chatRoom.removeListener(messagesListener)
    }

    companion object {
        /** The sender id of the rider's own messages. */
        const val RIDER_SENDER_ID = "rider"
    }
}
