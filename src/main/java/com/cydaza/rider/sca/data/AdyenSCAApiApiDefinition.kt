/*
 * Declares two Retrofit POST calls that send a Psd2Confirmation body and return a Single of
 * ApiResult<ChallengeResult>: one for the fingerprint step, one for the challenge step.
 */
package com.cydaza.rider.sca.data

import network.ApiResult
import payment.ChallengeResult
import oe.Psd2Confirmation
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface AdyenSCAApiApiDefinition {

    @POST("/rider-cp/api/v1/payments/psd2/fingerprint")
    fun confirmFingerprint(@Body confirmation: Psd2Confirmation): Single<ApiResult<ChallengeResult>>

    @POST("/rider-cp/api/v1/payments/psd2/challenge")
    fun confirmChallenge(@Body confirmation: Psd2Confirmation): Single<ApiResult<ChallengeResult>>
}
