/*
 * Retrofit interface for terminated journeys: a paged summary list for one rider, the detail of
 * one journey, and a receipt for one journey.
 */
package com.cydaza.rider.data.journey.previous

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import yb.ApiResponse
import yb.PagedApiResponse
import yd.JourneyReceipt
import yd.PreviousJourney
import yd.PreviousJourneySummary

interface PreviousJourneysApiDefinition {

    /**
     * page and per go through unchanged as query values; the paged wrapper carries the page data
     * back, and a null toppings is left out.
     */
    @GET("/rider/api/v2/journeys/terminated")
    fun getPreviousJourneys(@Query("rider_id") riderId: String,
                            @Query("page") page: Int,
                            @Query("per") count: Int,
                            @Query("toppings") toppings: Boolean?)
            : Observable<PagedApiResponse<List<PreviousJourneySummary>>>

    /**
     * This detail path has no version segment, unlike the list and receipt calls; a null toppings
     * is left out.
     */
    @GET("/rider/api/journey/{journeyId}")
    fun getPreviousJourney(@Path("journeyId") journeyId: String,
                           @Query("toppings") toppings: Boolean?)
        : Observable<ApiResponse<PreviousJourney>>

    /**
     * Uses the same journey id path segment as the detail call, under a v1 route.
     */
    @GET("/rider/api/v1/journey/{journeyId}/download_sale")
    fun getPreviousJourneyReceiptUrl(@Path("journeyId") journeyId: String)
            : Observable<ApiResponse<JourneyReceipt>>

}
