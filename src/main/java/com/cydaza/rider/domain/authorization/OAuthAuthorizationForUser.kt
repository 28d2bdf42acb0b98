/*
 * Pairs an OAuth authorization with a user identifier, and the identifier is returned as its Keyed
 * key.
 */
package com.cydaza.rider.domain.authorization

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.domain.utils.DontObfuscate

import nl.Keyed

@DontObfuscate
data class OAuthAuthorizationForUser(
    val userIdentifier: String,
    val authorization: OAuthAuthorization
) : Keyed<String> {

    override val key get() = this.userIdentifier
}
