package user

import com.cydaza.rider.domain.user.DomainUser
import session.SessionRepository

/**
 * The users this device holds a session for.
 */
class UserRepository(private val sessionRepository: SessionRepository) {
    fun users(): List<DomainUser> = listOfNotNull(sessionRepository.session()?.user())
}
