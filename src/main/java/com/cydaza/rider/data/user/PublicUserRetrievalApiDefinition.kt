/*
 * Reads the user from the same path as the current-user call, but the caller passes the
 * Authorization header value and gets a Single wrapped in ApiResponse.
 */
package com.cydaza.rider.data.user

import app.client.core.data.user.UserApiModel as PublicUser
import io.reactivex.Single
import yb.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Header

internal interface PublicUserRetrievalApiDefinition {
    @GET("rider/api/user")
    fun getUser(
        @Header("Authorization") authToken: String
    ): Single<ApiResponse<PublicUser>>
}
