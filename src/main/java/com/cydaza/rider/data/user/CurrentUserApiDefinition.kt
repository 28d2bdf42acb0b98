/*
 * Retrofit call fetching the current user from "rider/api/user" as an Observable of the core user
 * model.
 */
package com.cydaza.rider.data.user

import app.client.core.data.user.UserApiModel as User
import io.reactivex.Observable
import retrofit2.http.GET

internal interface CurrentUserApiDefinition {

    @GET("rider/api/user")
    fun getRemoteAsync(): Observable<User>

}
