/*
 * Retrofit interface that refreshes authorization by posting a refresh request with an explicit
 * Authorization header. It returns an ApiResponse wrapping the authorization model, imported under
 * the alias RefreshTokenResponse.
 */
package com.cydaza.rider.data.authorization.refresh

import yb.ApiResponse
import app.client.core.data.authorization.api.AuthorizationApiModel as RefreshTokenResponse
import io.reactivex.Single
import refresh.RefreshTokenRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface RefreshTokenApiDefinition {

    @POST("/rider/api/user/refresh_token")
    fun refreshAuthorization(
        @Header("Authorization") authToken: String,
        @Body authorization: RefreshTokenRequest
    ): Single<ApiResponse<RefreshTokenResponse>>
}
