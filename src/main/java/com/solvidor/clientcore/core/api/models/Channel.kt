/*
 * Serializable channel record; id and number default to null when absent.
 */
package com.solvidor.clientcore.core.api.models

import kotlinx.serialization.Serializable

@Serializable
data class Channel (
    val id: String? = null,
    val number: String? = null
)
