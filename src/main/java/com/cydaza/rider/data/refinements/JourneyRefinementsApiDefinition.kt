/*
 * Retrofit endpoint that posts a refinements request and returns the list of JourneyRefinement
 * items for a journey.
 */
package com.cydaza.rider.data.refinements

import io.reactivex.Observable
import refinementapi.JourneyRefinementsRequestApiModel
import yb.ApiResponse
import refinementapi.JourneyRefinement
import retrofit2.http.Body
import retrofit2.http.POST

interface JourneyRefinementsApiDefinition {
    /**
     * A leading slash makes Retrofit resolve the path from the host root, ignoring any path in the
     * base URL.
     */
    @POST("/rider-cp/api/v2/journey/refinements")
    fun requestJourneyRefinements(
        @Body journeyRefinementsRequestApiModel: JourneyRefinementsRequestApiModel
    ): Observable<ApiResponse<List<JourneyRefinement>>>
}
