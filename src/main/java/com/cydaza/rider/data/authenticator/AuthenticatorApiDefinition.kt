/*
 * Retrofit interface that exchanges a social sign-in request for a sign-in response, sending the
 * device's own time as a string header.
 */
package com.cydaza.rider.data.authenticator

import authenticator.SocialSignInRequest
import authenticator.SocialSignInResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthenticatorApiDefinition {

    @POST("/rider/api/v4/authorization")
    fun validateWithSocialSignIn(
        @Body request: SocialSignInRequest,
        @Header("user-device-time") userDeviceTime: String
    ): Single<SocialSignInResponse>
}
