/*
 * Retrofit interface for password recovery, where each step is a POST under one path prefix: start
 * recovery by email or by mobile number and email, check a recovery code, and reset the password.
 */
package com.cydaza.rider.data.authenticator.passwordrecovery

import io.reactivex.Completable
import io.reactivex.Single
import passwordrecovery.CheckRecoveryCodeRequest
import passwordrecovery.CheckRecoveryCodeResponse
import passwordrecovery.PasswordRecoveryRequest
import passwordrecovery.PhoneNumberPasswordRecoveryRequest
import passwordrecovery.ResetPasswordRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface PasswordRecoveryApiDefinition {

    @POST("/rider/api/user/password_recovery")
    fun recoverPasswordWithEmail(@Body body: PasswordRecoveryRequest): Completable

    @POST("/rider/api/user/password_recovery/by_mobile_and_email")
    fun recoverPasswordWithPhoneNumber(@Body body: PhoneNumberPasswordRecoveryRequest): Completable

    @POST("/rider/api/user/password_recovery/check_code")
    fun checkRecoveryCode(@Body body: CheckRecoveryCodeRequest): Single<CheckRecoveryCodeResponse>

    @POST("/rider/api/user/password_recovery/reset_password")
    fun resetPassword(@Body body: ResetPasswordRequest): Completable
}
