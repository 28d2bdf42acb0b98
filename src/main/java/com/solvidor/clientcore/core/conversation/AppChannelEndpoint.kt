/*
 * Serializable channel endpoint that carries a user name and always reports the app channel type.
 */
package com.solvidor.clientcore.core.conversation

import kotlinx.serialization.Serializable

/**
 * App channel endpoint
 *
 * @property user
 */
@Serializable
public data class AppChannelEndpoint(val user: String) : ChannelEndpoint() {

    override val type: VoiceChannelType = VoiceChannelType.app
}
