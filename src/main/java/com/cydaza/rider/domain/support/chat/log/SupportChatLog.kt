/*
 * Holds two optional chat log ids; every instance reports the same constant key.
 */
package com.cydaza.rider.domain.support.chat.log

import com.cydaza.rider.domain.utils.DontObfuscate

import nl.Keyed

@DontObfuscate
data class SupportChatLog(
    val lastReadChatLogId: String? = null,
    val lastChatLogId: String? = null
) : Keyed<String> {
    override val key: String
        get() = SUPPORT_CHAT_LOG

    companion object {
        const val SUPPORT_CHAT_LOG = "support_chat_log"
    }
}
