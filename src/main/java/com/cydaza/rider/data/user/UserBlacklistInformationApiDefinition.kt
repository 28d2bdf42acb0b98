/*
 * Retrofit call reading the user's blacklist information as an Observable and taking no
 * parameters.
 */
package com.cydaza.rider.data.user

import io.reactivex.Observable
import users.UserBlacklistInformation
import retrofit2.http.GET

interface UserBlacklistInformationApiDefinition {
    @GET("/rider/api/user/blacklist_information")
    fun getUserBlacklistInformation(): Observable<UserBlacklistInformation>
}
