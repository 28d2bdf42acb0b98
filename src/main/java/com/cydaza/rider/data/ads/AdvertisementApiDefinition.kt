/*
 * Retrofit interface that posts an advertisement impression, with the caller supplying the
 * Authorization header value on every call.
 */
package com.cydaza.rider.data.ads

import ads.AdvertisementImpression
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AdvertisementApiDefinition {
    @POST("/rider/api/v1/media-campaigns/campaigns/impressions")
    fun postImpression(
        @Header("Authorization") auth: String,
        @Body advertisementImpression: AdvertisementImpression
    ): Completable
}
