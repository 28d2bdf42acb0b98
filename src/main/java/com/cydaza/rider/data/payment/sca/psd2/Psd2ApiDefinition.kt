/*
 * Retrofit interface that posts PSD2 strong customer authentication results, either a challenge or
 * a device fingerprint, under the rider-cp prefix. Both calls take the same confirmation type and
 * return wrapped responses.
 */
package com.cydaza.rider.data.payment.sca.psd2


import io.reactivex.Observable
import oe.Psd2Confirmation
import oe.Psd2Response

import retrofit2.http.Body
import retrofit2.http.POST

import yb.ApiResponse

interface Psd2ApiDefinition {

    @POST("/rider-cp/api/v1/payments/psd2/challenge")
    fun confirmChallenge(@Body psd2Confirmation: Psd2Confirmation): Observable<ApiResponse<Psd2Response>>

    @POST("/rider-cp/api/v1/payments/psd2/fingerprint")
    fun confirmFingerprint(@Body psd2Confirmation: Psd2Confirmation): Observable<ApiResponse<Psd2Response>>
}
