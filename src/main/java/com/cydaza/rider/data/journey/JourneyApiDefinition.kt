/*
 * Retrofit interface that creates a journey by PUT under a journey id supplied by the caller,
 * sending the creation body and two flags as query values.
 */
package com.cydaza.rider.data.journey

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ud.JourneyResponse
import wd.JourneyCreation

interface JourneyApiDefinition {

    /**
     * show_upselling is always sent; toppings is left out when null.
     */
    @PUT("/rider-cp/api/journey/{journeyId}")
    fun create(
        @Path("journeyId") journeyId: String,
        @Body journeyCreation: JourneyCreation,
        @Query("show_upselling") allowUpselling: Boolean,
        @Query("toppings") supportToppings: Boolean?
    ): Observable<JourneyResponse>
}
