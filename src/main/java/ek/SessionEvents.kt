/*
 * Carries session events through one app-wide subject. A caller publishes an event, such as a
 * refused refresh token with the failed request's details, and subscribers pick events by type.
 */
package ek

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import xm.UserSession

enum class SessionEventType {
    REFRESH_TOKEN_INVALID
}

/**
 * Each subclass fixes its type, which is what events filters on.
 */
sealed class SessionEvents(val type: SessionEventType) {
    /**
     * The server refused a user's refresh token.
     */
    class RefreshTokenInvalid(private val payload: RefreshTokenPayload) :
        SessionEvents(SessionEventType.REFRESH_TOKEN_INVALID) {
        fun payload() = payload
    }
}

/**
 * What a token refresh needs to know about the request that failed.
 */
class RefreshTokenPayload(
    private val session: UserSession,
    private val clientId: String,
    private val locale: String,
    private val appVersion: String,
    private val accessToken: AccessToken
) {
    fun session() = session

    fun clientId() = clientId

    fun locale() = locale

    fun appVersion() = appVersion

    fun accessToken() = accessToken
}

class AccessToken(private val value: String) {
    /**
     * The raw token stays private; this accessor returns only what maskToken gives for it.
     */
    fun getObfuscatedAccessToken() = OAuthAuthorization.maskToken(value)
}

/**
 * App-wide stream of session events.
 */
class SessionEventBus {
    /**
     * A PublishSubject replays nothing, so a subscriber sees only events published after it
     * subscribes.
     */
    private val subject = PublishSubject.create<SessionEvents>()

    fun publish(event: SessionEvents) = subject.onNext(event)

    fun events(type: SessionEventType): Observable<SessionEvents> = subject.filter { it.type == type }
}
