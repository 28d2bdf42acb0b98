package idverification

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.POST
import yb.ApiResponse

/**
 * Opens an identity verification session for the signed-in user: the page to load, with its
 * headers and cookies.
 */
interface IdVerificationApiDefinition {

    @POST("rider/api/user/identity_verification")
    fun startVerification(): Single<ApiResponse<IdVerificationSession>>
}

@DontObfuscate
data class IdVerificationSession(
    @SerializedName("url") val url: String,
    @SerializedName("headers") val headers: Map<String, String>?,
    @SerializedName("cookies") val cookies: Map<String, String>?,
    @SerializedName("finish_url") val finishUrl: String
)
