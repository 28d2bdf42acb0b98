/*
 * Retrofit interface that fetches a campaign ad configuration for a use case and a trip, and posts
 * impressions. Unlike the other impression interface, postImpression here has no Authorization
 * parameter of its own.
 */
package com.cydaza.rider.data.ads

import ads.AdvertisementConfiguration
import ads.AdvertisementImpression
import yb.ApiResponse
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PrivateAdvertisementApiDefinition {

    @GET("/rider/api/v2/media-campaigns/campaigns/configuration")
    fun getAds(
        @Query("use_case") useCase: String,
        @Query("origin") origin: String,
        @Query("origin_location_id") originLocationId: String,
        @Query("destination") destination: String,
        @Query("destination_location_id") destinationLocationId: String,
        @Query("destination_name") destinationName: String,
        @Query("destination_address") destinationAddress: String
    ): Observable<ApiResponse<AdvertisementConfiguration>>

    @POST("/rider/api/v1/media-campaigns/campaigns/impressions")
    fun postImpression(
        @Body advertisementImpression: AdvertisementImpression
    ): Completable
}
