/*
 * Holds one process-wide set of chat rooms, keyed by id and kept in the order they were added.
 * Every access is synchronized on the map. Adding a room whose id is already present replaces the
 * earlier room.
 */
package chatroom

/** The chat rooms of the app, by id. The app initialises it once with [initialize]. */
class ChatRoomRepository private constructor() {

    private val rooms = LinkedHashMap<String, ChatRoom>()

    fun addChatRoom(chatRoom: ChatRoom) {
        synchronized(rooms) { rooms[chatRoom.id] = chatRoom }
    }

    fun removeChatRoom(chatRoomId: String) {
        synchronized(rooms) { rooms.remove(chatRoomId) }
    }

    fun findChatRoom(chatRoomId: String): ChatRoom? = synchronized(rooms) { rooms[chatRoomId] }

    companion object {
        private var instance: ChatRoomRepository? = null

        fun isInitialized(): Boolean = instance != null

        /**
         * Later calls return the first instance.
         */
        fun initialize(): ChatRoomRepository = instance ?: ChatRoomRepository().also { instance = it }

        /**
         * Throws IllegalStateException until initialize has run.
         */
        fun getInstance(): ChatRoomRepository = checkNotNull(instance) { "ChatRoomRepository is not initialized" }
    }
}
