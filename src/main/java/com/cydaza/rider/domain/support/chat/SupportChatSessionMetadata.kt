/*
 * Carries the tags, visitor details and nullable messaging token for a support chat, and reports
 * one fixed constant as its key.
 */
package com.cydaza.rider.domain.support.chat

import com.cydaza.rider.domain.utils.DontObfuscate
import nl.Keyed

@DontObfuscate
data class SupportChatSessionMetadata(
    val tags: List<String>,
    val visitorInfo: SupportChatSessionVisitorInfo,
    val messagingToken: String?
) : Keyed<String> {
    override val key: String get() = SUPPORT_CHAT_SESSION_METADATA

    companion object {
        const val SUPPORT_CHAT_SESSION_METADATA = "support_chat_session_metadata"
    }
}
