package com.solvidor.clientcore.core.conversation

import kotlinx.serialization.Serializable

/**
 * Object used for empty user create endpoints
 */
@Serializable
public object AppChannelEndpointNoUser : ChannelEndpoint() {

    /**
     * Shares the app type with AppChannelEndpoint but carries no user field.
     */
    override val type: VoiceChannelType = VoiceChannelType.app
}
