/*
 * Converts CallCompleteReason to and from a single string for kotlinx.serialization. Decoding
 * folds many server codes onto a few enum values, and encoding writes the enum constant's name.
 */
package com.solvidor.clientcore.core.conversation

import com.solvidor.clientcore.core.conversation.CallCompleteReason.*
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CallCompleteReasonSerialiser : KSerializer<CallCompleteReason> {

    /**
     * A primitive string kind makes the value appear as a bare string, not a nested object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("RTCHangupReason.code", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): CallCompleteReason {
        // Every REMOTE_ code becomes RemoteHangup, and any unlisted string becomes Unknown instead
        // of throwing, so decoding never yields Failed.
        return when (decoder.decodeString()) {
            "LOCAL_HANGUP" -> LocalHangup
            "LOCAL_CANCEL" -> LocalCancel
            "LENGTH_TIMER" -> MaxLength
            "RING_TIMER" -> RingTimeout

            "REMOTE_HANGUP" -> RemoteHangup
            "REMOTE_CANCEL" -> RemoteHangup
            "REMOTE_REJECTED" -> RemoteHangup
            "REMOTE_BUSY" -> RemoteHangup
            "REMOTE_NO_ANSWER" -> RemoteHangup
            "REMOTE_NOT_FOUND" -> RemoteHangup
            "REMOTE_FAILURE" -> RemoteHangup

            else -> Unknown
        }
    }

    /**
     * MaxLength is written as "MaxLength", not "LENGTH_TIMER".
     */
    override fun serialize(encoder: Encoder, value: CallCompleteReason) {
        encoder.encodeString(
            value.name
        )
    }
}
