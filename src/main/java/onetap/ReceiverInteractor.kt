package onetap

import app.client.core.data.authorization.api.AuthorizationMapper
import app.client.core.data.user.UserMapper
import com.cydaza.rider.data.user.PublicUserRetrievalApiDefinition
import io.reactivex.Single
import j3.RestClientBuilder
import session.SessionRepository
import xm.UserSession

/**
 * Signs a user in with a one-time code: exchanges it for an authorization, reads the user with it
 * and stores both as the session.
 */
class ReceiverInteractor(
    private val sessionRepository: SessionRepository,
    private val restClient: () -> RestClientBuilder
) {
    fun signIn(code: String): Single<UserSession> = Single.defer {
        val client = restClient()
        client.create(OneTapApiDefinition::class)
            .exchangeCode(OneTapAuthorizationRequest(code))
            .map { AuthorizationMapper.toDomain(it) }
            .flatMap { authorization ->
                client.create(PublicUserRetrievalApiDefinition::class)
                    .getUser(authorization.authorizationHeader)
                    .map { UserSession(UserMapper.toDomain(it.data), authorization) }
            }
    }.doOnSuccess { sessionRepository.save(it) }
}
