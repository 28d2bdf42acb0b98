/*
 * Declares the Retrofit calls that change asset sharing journeys: booking posts a request body and
 * returns the booked journey in an ApiResponse, and actions are PUT to a path built from journey
 * id and action name, returning the journey details.
 */
package com.cydaza.assetsharing.data.state

import booking.BookAnAssetRequest
import io.reactivex.Single
import journey.BookedJourney
import journey.JourneyDetails
import yb.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ASStateActionApiDefinition {
    @POST("/rider-cp/api/v4/asset_sharing/journeys")
    fun bookAnAsset(@Body bookAnAssetRequest: BookAnAssetRequest): Single<ApiResponse<BookedJourney>>

    @PUT("/rider-cp/api/v2/asset_sharing/journeys/{journeyId}/{action}")
    fun performAction(@Path("journeyId") journeyId: String, @Path("action") action: String): Single<JourneyDetails>

    /**
     * Same path and method as performAction, but it also sends the given key as the
     * transition_error_ack query parameter.
     */
    @PUT("/rider-cp/api/v2/asset_sharing/journeys/{journeyId}/{action}")
    fun performActionWithAck(
        @Path("journeyId") journeyId: String,
        @Path("action") action: String,
        @Query("transition_error_ack") dismissableAckKey: String,
    ): Single<JourneyDetails>
}
