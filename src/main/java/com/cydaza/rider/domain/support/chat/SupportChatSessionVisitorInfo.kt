/*
 * Holds the visitor's name, email, phone and chat reason as non-null strings, and reports one
 * constant key for every instance.
 */
package com.cydaza.rider.domain.support.chat

import com.cydaza.rider.domain.utils.DontObfuscate
import nl.Keyed

@DontObfuscate
data class SupportChatSessionVisitorInfo(
    val name: String,
    val email: String,
    val phone: String,
    val chatReason: String
) : Keyed<String> {
    override val key: String get() = SUPPORT_CHAT_SESSION_VISITOR_INFO

    companion object {
        const val SUPPORT_CHAT_SESSION_VISITOR_INFO = "support_chat_session_visitor_info"
    }
}
