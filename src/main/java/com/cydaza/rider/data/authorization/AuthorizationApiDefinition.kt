/*
 * Declares a Retrofit endpoint that POSTs an authorization request body and returns a Single that
 * emits one parsed response or an error.
 */
package com.cydaza.rider.data.authorization

import authorization.AuthorizationRequest
import app.client.core.data.authorization.api.AuthorizationApiModel as AuthorizationResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthorizationApiDefinition {

    @POST("/auth/api/authorization")
    fun exchangeAuthorization(@Body authorization: AuthorizationRequest): Single<AuthorizationResponse>
}
