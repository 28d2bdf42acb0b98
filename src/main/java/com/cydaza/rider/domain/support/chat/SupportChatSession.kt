/*
 * Wraps optional chat metadata and reports one constant key, so all instances share the same key.
 */
package com.cydaza.rider.domain.support.chat

import com.cydaza.rider.domain.utils.DontObfuscate
import nl.Keyed

@DontObfuscate
data class SupportChatSession(
    val metadata: SupportChatSessionMetadata? = null
) : Keyed<String> {
    override val key: String get() = SUPPORT_CHAT_SESSION

    companion object {
        const val SUPPORT_CHAT_SESSION = "support_chat_session"
    }
}
