/*
 * Retrofit endpoints for reading and changing journey state. The two GET calls read either every
 * active journey or one journey by id. The two PUT calls send a named action to a journey and
 * report only completion. The optional toppings flag is shared by both reads.
 */
package com.cydaza.rider.data.state

import io.reactivex.Completable
import io.reactivex.Observable
import yb.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import stateapi.ActiveJourneyStates
import stateapi.JourneyState
import stateapi.UpdateKeepSearchingRequest

interface RHStateApiDefinition {
    /**
     * Retrofit leaves out a query parameter whose value is null, so toppings = null sends no
     * toppings key at all.
     */
    @GET("/rider-cp/api/v3/states/active")
    fun getActiveJourneyStates(
        @Query("include_guest_rider_journeys") includeGuestRiderJourneys: Boolean,
        @Query("toppings") toppings: Boolean?
    ): Observable<ApiResponse<ActiveJourneyStates>>

    /**
     * The journeyId path value is URL-encoded by Retrofit before it goes into the path.
     */
    @GET("/rider-cp/api/v3/journeys/{journeyId}/state")
    fun getState(
        @Path("journeyId") journeyId: String,
        @Query("toppings") toppings: Boolean?
    ): Observable<ApiResponse<JourneyState>>

    /**
     * The action string is one encoded path segment, so any "/" inside it is escaped instead of
     * adding a level to the path.
     */
    @PUT("/rider-cp/api/v2/journeys/{journeyId}/{action}")
    fun update(
        @Path("journeyId") journeyId: String,
        @Path("action") action: String
    ): Completable

    /**
     * Same path template as update, but it also sends a request body with the wait time.
     */
    @PUT("/rider-cp/api/v2/journeys/{journeyId}/{action}")
    fun updateKeepSearching(
        @Path("journeyId") journeyId: String,
        @Path("action") action: String,
        @Body waitSeconds: UpdateKeepSearchingRequest
    ): Completable
}
