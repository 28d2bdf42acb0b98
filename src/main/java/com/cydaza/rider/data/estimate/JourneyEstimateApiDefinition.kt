/*
 * Retrofit interface that posts a journey estimation request as the body and emits the estimate
 * wrapped in ApiResponse.
 */
package com.cydaza.rider.data.estimate

import gd.JourneyEstimate
import gd.JourneyEstimationRequestApiModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import yb.ApiResponse

interface JourneyEstimateApiDefinition {

    /**
     * Retrofit leaves out a null query value, so a null toppings sends no toppings parameter at
     * all.
     */
    @POST("/rider-cp/api/v3/journey/estimate")
    fun requestEstimationV3(
        @Body journeyEstimationRequestApiModel: JourneyEstimationRequestApiModel,
        @Query("toppings") toppings: Boolean?
    ): Observable<ApiResponse<JourneyEstimate>>
}
