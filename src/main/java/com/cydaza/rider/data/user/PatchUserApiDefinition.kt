/*
 * Retrofit contract for changing the user resource, with both calls sending PATCH to the same
 * path.
 */
package com.cydaza.rider.data.user

import io.reactivex.Completable
import io.reactivex.Observable
import users.ChangePasswordRequest
import app.client.core.data.user.UserApiModel as User
import users.UserUpdateRequest
import retrofit2.http.Body
import retrofit2.http.PATCH

internal interface PatchUserApiDefinition {

    @PATCH("rider/api/user")
    fun update(@Body updateRequest: UserUpdateRequest): Observable<User>

    /**
     * Only the body type differs from update, and the Completable drops the response.
     */
    @PATCH("rider/api/user")
    fun changePassword(@Body changePasswordData: ChangePasswordRequest): Completable
}
