/*
 * Retrofit endpoint that posts a route request and emits one wrapped route response.
 */
package com.cydaza.rider.data.route

import io.reactivex.Single
import yb.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST
import routingapi.RouteRequest
import routingapi.RouteResponse

interface RouteApiDefinition {
    @POST("/rider/api/v1/route")
    fun getRoute(@Body routeApiRequest: RouteRequest): Single<ApiResponse<RouteResponse>>
}
