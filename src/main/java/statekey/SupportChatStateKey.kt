package statekey

/**
 * The key of the support chat's starting state: the chat's metadata, handed to the screen as JSON
 * under [EXTRA_METADATA].
 */
object SupportChatStateKey {
    const val EXTRA_METADATA = "extra_support_chat_metadata"
}
