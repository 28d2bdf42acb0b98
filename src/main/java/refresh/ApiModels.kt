package refresh

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/** Asks for a new authorization in exchange for a refresh token. */
@DontObfuscate
data class RefreshTokenRequest(@SerializedName("refresh_token") val refreshToken: String)
