/*
 * Logs out by sending DELETE to the auth authorization endpoint, with nothing returned.
 */
package com.cydaza.rider.data.user

import io.reactivex.Completable
import retrofit2.http.DELETE

interface UserApiDefinition {
    @DELETE("auth/api/authorization")
    fun logout(): Completable
}
