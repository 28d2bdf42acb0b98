package com.solvidor.clientcore.core.conversation

import kotlinx.serialization.Serializable

/**
 * Possible call complete reasons
 */
@Serializable(with = CallCompleteReasonSerialiser::class)
public enum class CallCompleteReason {
    /**
     * Local hangup
     *
     * This party hung up.
     */
    LocalHangup,

    /**
     * Local cancel
     *
     * This party cancelled the call (in-ringing).
     */
    LocalCancel,

    /**
     * Remote hangup
     *
     * The other party hung up.
     */
    RemoteHangup,

    /**
     * Max length
     *
     * Enforces a maximum length of call.
     */
    MaxLength,

    /**
     * Ring timeout
     *
     * Maximum ringing time has reached without answer.
     */
    RingTimeout,

    /**
     * Failed
     *
     * Something failed for the call.
     */
    Failed,

    /**
     * Unknown
     *
     * The reason is unknown.
     */
    Unknown,
}
