/*
 * Retrofit call that triggers the upselling action on one journey by POST with no body and returns
 * a single UpsellingResponse.
 */
package com.cydaza.rider.data.upselling

import io.reactivex.Single
import upsell.UpsellingResponse
import retrofit2.http.POST
import retrofit2.http.Path

interface UpsellingApiDefinition {

    @POST( "/rider/api/v1/journeys/{journeyId}/actions/upselling")
    fun upsellingJourney(@Path("journeyId") journeyId: String): Single<UpsellingResponse>
}
