package com.solvidor.clientcore.core.conversation

import kotlinx.serialization.Serializable

/**
 * Channel types a voice endpoint can have.
 */
@Serializable
public enum class VoiceChannelType {
    app
}
