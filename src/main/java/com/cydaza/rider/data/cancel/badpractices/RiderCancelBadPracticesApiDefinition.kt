/*
 * Retrofit interface that fetches the rider cancel check for a journey, wrapped in ApiResponse,
 * before a cancellation.
 */
package com.cydaza.rider.data.cancel.badpractices

import yb.ApiResponse
import badpractices.RiderCancelCheck
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface RiderCancelBadPracticesApiDefinition {

    @GET("/rider/api/v2/journeys/{journeyId}/rider_cancel_check")
    fun getRiderCancelBadPractices(@Path("journeyId") journeyId: String): Observable<ApiResponse<RiderCancelCheck>>
}
