/*
 * Defines a token refresh request, with the user's identity and both tokens, and a publisher that
 * passes each published request on to whoever subscribes.
 */
package q9

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object TokenRefresh {
    enum class Reason {
        REFRESH_TOKEN
    }

    data class Request(
        val userId: String,
        val clientId: String,
        val locale: String,
        val initialVersion: String,
        val accessToken: String,
        val refreshToken: String,
        val reason: Reason
    )
}

/**
 * Publishes token refresh requests to whoever tracks them.
 */
class SessionPublisher {
    /**
     * A PublishSubject replays nothing, so a request published before anyone subscribes is lost.
     */
    private val requests = PublishSubject.create<TokenRefresh.Request>()

    fun publish(request: TokenRefresh.Request) = requests.onNext(request)

    fun requests(): Observable<TokenRefresh.Request> = requests
}
