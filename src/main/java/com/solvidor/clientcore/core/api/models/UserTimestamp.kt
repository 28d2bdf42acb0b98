package com.solvidor.clientcore.core.api.models

import kotlinx.serialization.Serializable

/**
 *  @property created UTC timestamp for when the user was created in the identity service
 *  (e.g. "1995-12-17T03:24:00Z").
 *  @property updated UTC timestamp for when the user was last updated in the identity service
 *  (e.g. "1995-12-17T03:24:00Z").
 *  @property destroyed UTC timestamp for when the user was destroyed in the identity service
 *  (e.g. "1995-12-17T03:24:00Z").
 * @constructor
 */
@Serializable
public data class UserTimestamp(
    val created: String? = null,
    val updated: String? = null,
    val destroyed: String? = null
)
