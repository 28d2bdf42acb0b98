/*
 * Declares a Retrofit call that posts a named action for a journey, putting both values into the
 * URL path.
 */
package com.cydaza.assetsharing.data.action

import io.reactivex.Completable
import retrofit2.http.POST
import retrofit2.http.Path

interface AssetSharingActionApiDefinition {
    @POST("/rider/api/v1/asset_sharing/journeys/{journey}/actions/{action}")
    fun sendAction(@Path("journey") journeyId: String, @Path("action") action: String): Completable
}
