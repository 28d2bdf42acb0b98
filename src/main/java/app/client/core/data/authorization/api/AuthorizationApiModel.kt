package app.client.core.data.authorization.api

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * An OAuth authorization as the auth API sends it (also the answer of a token refresh).
 */
@DontObfuscate
data class AuthorizationApiModel(
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("expires_in") val expiresInSeconds: Long
)

/**
 * Turns the API's authorization into an [OAuthAuthorization] that expires [AuthorizationApiModel.expiresInSeconds]
 * after [now].
 */
object AuthorizationMapper {
    fun toDomain(authorization: AuthorizationApiModel, now: Date = Date()) = OAuthAuthorization(
        tokenType = authorization.tokenType,
        expiresAt = Date(now.time + authorization.expiresInSeconds * 1000),
        accessToken = authorization.accessToken,
        refreshToken = authorization.refreshToken
    )
}
