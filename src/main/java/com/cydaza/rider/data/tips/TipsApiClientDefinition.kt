/*
 * Retrofit contract for a journey's tip: reading the offered tip options, then setting the tip
 * with PUT or POST, each keyed by the journey id in the path.
 */
package com.cydaza.rider.data.tips

import io.reactivex.Completable
import io.reactivex.Single
import tipping.TipPostRequest
import tipping.TipPutRequest
import tipoptions.TipOption
import yb.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TipsApiClientDefinition {

    @GET("/rider/api/v1/journeys/{journeyId}/tip/options")
    fun getTipOptions(
        @Path("journeyId") journeyId: String
    ): Single<ApiResponse<List<TipOption>>>

    /**
     * This path has no v1 segment, unlike the other two calls, and the Completable keeps no
     * response body.
     */
    @PUT("/rider/api/journeys/{journeyId}/tip")
    fun setTip(
        @Path("journeyId") journeyId: String,
        @Body putTip: TipPutRequest
    ): Completable

    /**
     * Sends a POST with its own request type, whereas setTip sends a PUT with TipPutRequest.
     */
    @POST("/rider/api/v1/journeys/{journeyId}/tip")
    fun postTip(
        @Path("journeyId") journeyId: String,
        @Body postTip: TipPostRequest
    ): Completable
}
