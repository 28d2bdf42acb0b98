/*
 * Serializable endpoint whose type, number and user default to null when omitted.
 */
package com.solvidor.clientcore.core.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ChannelFromTo (
    val type: String? = null,
    val number: String? = null,
    val user: String? = null
)
