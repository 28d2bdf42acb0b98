/*
 * Retrofit interface for rating finished journeys: listing unrated ones, skipping one, fetching
 * options, posting a rating, and blocking a driver match. Options and ratings each come in a ride
 * hailing and an asset sharing variant, with the same types but different paths, so callers pick
 * the method by journey kind. Blocking tags and block_match live under /rider/v1 with no api
 * segment, and their results are not wrapped in ApiResponse.
 */
package com.cydaza.rider.data.rating

import io.reactivex.Completable

import io.reactivex.Observable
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
    fun getUnratedJourneys(): Observable<ApiResponse<List<UnratedJourney>>>

    /**
     * Skipping sends a DELETE on the unrated journey, with journeyId as the path segment.
     */
    @DELETE("/rider/api/v1/riders/journeys/unrated/{journeyId}")
    fun skipRating(@Path("journeyId") journeyId: String): Completable

    /**
     * Ride hailing options use v3, while posting a ride hailing rating uses v2.
     */
    @GET("/rider/api/v3/journeys/{journeyId}/rate/options")
    fun getRatingOptionsRideHailing(@Path("journeyId") journeyId: String):
            Observable<ApiResponse<List<RatingOption>>>

    @GET("/rider/api/v1/asset_sharing/journeys/{journeyId}/rate/options")
    fun getRatingOptionsAssetSharing(@Path("journeyId") journeyId: String):
            Observable<ApiResponse<List<RatingOption>>>

    @POST("/rider/api/v2/journeys/{journeyId}/rate")
    fun postRatingRideHailing(@Path("journeyId") journeyId: String, @Body driverRatingApiModel: DriverRatingRequest):
            Completable

    @POST("/rider/api/v1/asset_sharing/journeys/{journeyId}/rate")
    fun postRatingAssetSharing(@Path("journeyId") journeyId: String, @Body driverRatingApiModel: DriverRatingRequest):
            Completable

    @GET("/rider/v1/ratings/blocking-tags")
    fun getRatingDriverBlockingTags(): Observable<RatingBlockingTags>

    @POST("/rider/v1/block_match")
    fun blockDriverMatch(@Body driverBlockingMatchRequestApiModel: DriverBlockingMatchRequest): Completable
}
