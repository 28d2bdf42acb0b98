/*
 * Retrofit interface for a journey's cancellation reasons: a GET loads the available reasons and a
 * PATCH to the same path sends the chosen one.
 */
package com.cydaza.rider.data.cancel

import cancel.CancelReasonRequest
import cancel.CancelReasonsResponse
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface RiderCancelReasonApiDefinition {

    /**
     * This response is decoded directly into CancelReasonsResponse, with no ApiResponse wrapper.
     */
    @GET("/rider/api/v2/journeys/{journeyId}/cancel_reasons")
    fun getRiderCancelReasons(
        @Path("journeyId") journeyId: String
    ): Observable<CancelReasonsResponse>

    @PATCH("/rider/api/v2/journeys/{journeyId}/cancel_reasons")
    fun sendRiderCancelReason(
        @Path("journeyId") journeyId: String,
        @Body cancelReason: CancelReasonRequest
    ): Completable
}
