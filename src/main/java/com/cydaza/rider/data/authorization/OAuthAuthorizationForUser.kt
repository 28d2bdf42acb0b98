/*
 * Pairs an OAuth authorization with a user identifier, which also serves as the Keyed key, so
 * records for one user share a key.
 */
package com.cydaza.rider.data.authorization

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.domain.utils.DontObfuscate
import nl.Keyed

@DontObfuscate
data class OAuthAuthorizationForUser(
    val userIdentifier: String,
    val authorization: OAuthAuthorization
) : Keyed<String> {
    override val key: String
        get() = userIdentifier
}
