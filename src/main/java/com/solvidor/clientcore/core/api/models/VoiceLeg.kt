package com.solvidor.clientcore.core.api.models

/**
 * Represents details of a leg in a voice call.
 * For example, when you make a PSTN call, there is a leg representing the connection to the
 * PSTN on the voice server.
 *
 * @property id the unique ID for this leg of the voice call.
 * @constructor
 */
public data class VoiceLeg(val id: String)
