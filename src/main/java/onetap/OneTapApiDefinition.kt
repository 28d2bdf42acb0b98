/*
 * Retrofit call that posts a one-time code from WhatsApp and gets back an authorization.
 */
package onetap

import app.client.core.data.authorization.api.AuthorizationApiModel
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Exchanges a one-time code that WhatsApp delivered for an authorization.
 */
interface OneTapApiDefinition {

    /**
     * The Single emits the parsed authorization or fails with the network or HTTP error.
     */
    @POST("/auth/api/authorization/whatsapp_otp")
    fun exchangeCode(@Body request: OneTapAuthorizationRequest): Single<AuthorizationApiModel>
}

/**
 * Gson writes this as a JSON object with one "code" field.
 */
@DontObfuscate
data class OneTapAuthorizationRequest(@SerializedName("code") val code: String)
