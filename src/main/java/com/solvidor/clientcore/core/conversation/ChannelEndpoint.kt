package com.solvidor.clientcore.core.conversation

import kotlinx.serialization.Serializable

/**
 * Endpoint of a voice channel; each kind names its [VoiceChannelType].
 */
@Serializable
public sealed class ChannelEndpoint {
    public abstract val type: VoiceChannelType
}
