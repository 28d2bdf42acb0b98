package com.cydaza.rider.data.rating

import io.reactivex.Completable as b_2
import io.reactivex.Observable as q_2

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import ve.DriverBlockingMatchRequest
import ve.DriverRatingRequest
import ve.RatingBlockingTags
import ve.RatingOption
import ve.UnratedJourney

import yb.ApiResponse

interface RatingApiDefinition {

    @GET("/rider/api/v1/riders/journeys/unrated")
    fun getUnratedJourneys(): q_2<ApiResponse<List<UnratedJourney>>>

    /**
     * Skipping is a DELETE on the same unrated collection listed above.
     */
    @DELETE("/rider/api/v1/riders/journeys/unrated/{journeyId}")
    fun skipRating(@Path("journeyId") journeyId: String): b_2

    /**
     * Ride hailing and asset sharing use separate paths and versions, so callers pick by journey
     * type.
     */
    @GET("/rider/api/v3/journeys/{journeyId}/rate/options")
    fun getRatingOptionsRideHailing(@Path("journeyId") journeyId: String):
            q_2<ApiResponse<List<RatingOption>>>

    @GET("/rider/api/v1/asset_sharing/journeys/{journeyId}/rate/options")
    fun getRatingOptionsAssetSharing(@Path("journeyId") journeyId: String):
            q_2<ApiResponse<List<RatingOption>>>

    @POST("/rider/api/v2/journeys/{journeyId}/rate")
    fun postRatingRideHailing(@Path("journeyId") journeyId: String, @Body driverRatingApiModel: DriverRatingRequest):
            b_2

    @POST("/rider/api/v1/asset_sharing/journeys/{journeyId}/rate")
    fun postRatingAssetSharing(@Path("journeyId") journeyId: String, @Body driverRatingApiModel: DriverRatingRequest):
            b_2

    /**
     * These two paths omit the /api segment, and their replies are not wrapped in ApiResponse.
     */
    @GET("/rider/v1/ratings/blocking-tags")
    fun getRatingDriverBlockingTags(): q_2<RatingBlockingTags>

    @POST("/rider/v1/block_match")
    fun blockDriverMatch(@Body driverBlockingMatchRequestApiModel: DriverBlockingMatchRequest): b_2
}
