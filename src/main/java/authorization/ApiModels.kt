package authorization

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/** Asks the auth API for an authorization with the user's credentials (OAuth password grant). */
@DontObfuscate
data class AuthorizationRequest(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String,
    @SerializedName("grant_type") val grantType: String = "password"
)
