package app.client.core.domain.session

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.domain.user.DomainUser

/**
 * A user with the authorization the migration gave it.
 */
data class EasyAuthorizedUser(val user: DomainUser, val authorization: OAuthAuthorization)
