/*
 * Builds a fresh REST client for each sign-in and exchanges the e-mail and password for an
 * authorization. It then fetches the user with that authorization's header and saves the combined
 * session, but only after both calls succeed.
 */
package credentials

import app.client.core.data.authorization.api.AuthorizationMapper
import app.client.core.data.user.UserMapper
import authorization.AuthorizationRequest
import com.cydaza.rider.data.authorization.AuthorizationApiDefinition
import com.cydaza.rider.data.user.PublicUserRetrievalApiDefinition
import io.reactivex.Single
import j3.RestClientBuilder
import session.SessionRepository
import xm.UserSession

/**
 * Signs a user in with e-mail and password: exchanges them for an authorization, reads the user
 * with it and stores both as the session.
 */
class CredentialsInteractor(
    private val sessionRepository: SessionRepository,
    private val restClient: () -> RestClientBuilder
) {
    /**
     * defer builds the client only at subscription, so each subscription makes its own. A failure
     * of either call skips doOnSuccess and leaves the stored session untouched.
     */
    fun signIn(email: String, password: String): Single<UserSession> = Single.defer {
        // The same client serves both requests of this attempt.
        val client = restClient()
        client.create(AuthorizationApiDefinition::class)
            .exchangeAuthorization(AuthorizationRequest(email, password))
            .map { AuthorizationMapper.toDomain(it) }
            .flatMap { authorization ->
                client.create(PublicUserRetrievalApiDefinition::class)
                    .getUser(authorization.authorizationHeader)
                    .map { UserSession(UserMapper.toDomain(it.data), authorization) }
            }
    }.doOnSuccess { sessionRepository.save(it) }
}
