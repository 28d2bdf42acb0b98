/*
 * Retrofit interface that fetches the rider cancellation estimate for a journey, with the payload
 * typed only as Any.
 */
package com.cydaza.rider.data.cancel

import yb.ApiResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface RiderCancelPriceApiDefinition {

    @GET("/rider/api/v1/journey/{journeyId}/rider_cancel_estimate")
    fun getRiderCancelPrice(
        @Path("journeyId") journeyId: String
    ): Observable<ApiResponse<Any>>
}
