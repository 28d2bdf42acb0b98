package model

import com.google.gson.annotations.SerializedName

/** A chat room's configuration: what its header shows and who the other participant is. */
data class ChatRoomConfiguration(
    val title: String,
    val participant: ChatParticipant,
    val avatarUrl: String? = null,
    val phoneNumber: String? = null
)

data class ChatParticipant(val id: String, val name: String? = null)

/** One message of a room, from the sender with [senderId]. */
data class ChatMessage(
    val id: String,
    val senderId: String,
    val text: String?,
    val sentAt: Long = System.currentTimeMillis()
)

/** A ready-made reply the room offers. */
data class MessageSuggestion(val text: String)

/** The text the offensive-words check analyses. */
data class TextAnalysisRequest(@SerializedName("text") val text: String)

/** The offensive-words check's answer. */
data class TextAnalysis(@SerializedName("offensive") val offensive: Boolean)

/** A chat reported by the rider: the room and its messages. */
data class ChatReport(
    @SerializedName("chat_room_id") val chatRoomId: String,
    @SerializedName("messages") val messages: List<String>
)
