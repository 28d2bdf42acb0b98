package xm

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.domain.user.DomainUser

/**
 * A signed-in user and the tokens of their session.
 */
class UserSession(
    private val user: DomainUser,
    private val authorization: OAuthAuthorization
) {
    fun user() = user

    fun authorization() = authorization

    fun tokens() = authorization
}
