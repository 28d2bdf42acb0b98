/*
 * Retrofit interface that posts an external campaign model as the body; the Completable carries
 * only success or failure.
 */
package com.cydaza.rider.data.externalcampaign

import io.reactivex.Completable
import kd.ExternalCampaignApiModel
import retrofit2.http.Body
import retrofit2.http.POST

interface ExternalCampaignApiDefinition {
    @POST("/api/external_campaigns")
    fun postDeepLinkCampaign(@Body externalCampaignApiModel: ExternalCampaignApiModel): Completable
}
