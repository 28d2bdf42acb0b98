/*
 * Dagger module for one signed-in user's graph, built around the DomainUser and OAuthAuthorization
 * it is given. Bindings marked UserScope (the map cache, the CompositeDisposable and the
 * DatabaseHelper) are created once per user graph, and everything in that graph shares them. The
 * other bindings are built again on each injection. refreshCall only builds an OkHttp call that
 * posts the refresh token as JSON with the authorization header; it does not execute it. Sets
 * declares multibound collections that other modules may fill.
 */
package tn

import android.content.Context
import cache.DatabaseHelper
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.domain.user.DomainUser
import com.google.gson.JsonObject
import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds
import io.reactivex.disposables.CompositeDisposable
import ln.DevPreviewDependencies
import ln.UserComponentBuilder.UserScope
import notificationactions.NotificationActionHandler
import j3.HttpClient
import j3.RestClientBuilder
import kg.Environment
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * What a user's graph holds for that user.
 */
@Module(includes = [UserModule.Sets::class])
class UserModule(private val user: DomainUser, private val authorization: OAuthAuthorization) {

    /**
     * Unscoped, but it always returns the one DomainUser this module was built with.
     */
    @Provides
    fun user(): DomainUser = user

    /**
     * Values are untyped, so whoever reads an entry must cast it.
     */
    @Provides
    @UserScope
    fun cache(): MutableMap<String, Any> = HashMap()

    @Provides
    @UserScope
    fun stateHolders() = CompositeDisposable()

    /**
     * Exchanges this user's refresh token for new tokens.
     */
    @Provides
    fun refreshCall(): Call = OkHttpClient().newCall(
        Request.Builder()
            .url(Environment().baseUrl() + REFRESH_TOKEN_PATH)
            .header("Authorization", authorization.authorizationHeader)
            .post(
                JsonObject().apply { addProperty("refresh_token", authorization.refreshToken) }
                    .toString()
                    .toRequestBody("application/json".toMediaType())
            )
            .build()
    )

    /** The backend and client of this user's API calls, each call carrying the stored session's authorization. */
    @Provides
    fun environment() = Environment()

    /**
     * The client comes from the session provider of DevPreviewDependencies, not from the
     * authorization held by this module.
     */
    @Provides
    fun networkClient(app: DevPreviewDependencies): HttpClient = RestClientBuilder.forSession(app.sessionProvider()).client

    /** The disk caches' database. */
    @Provides
    @UserScope
    fun databaseHelper(context: Context) = DatabaseHelper(context)

    companion object {
        const val REFRESH_TOKEN_PATH = "rider/api/user/refresh_token"
    }

    @Module
    interface Sets {
        @Multibinds
        fun releasables(): Set<Releasable>

        @Multibinds
        fun stoppables(): Set<Stoppable>

        /**
         * Handlers are keyed by string; the map can also be injected empty.
         */
        @Multibinds
        fun notificationActionHandlers(): Map<String, NotificationActionHandler>
    }
}

interface Releasable {
    fun release()
}

interface Stoppable {
    fun stop()
}
