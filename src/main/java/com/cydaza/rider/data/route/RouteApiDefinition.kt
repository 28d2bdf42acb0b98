package com.cydaza.rider.data.route

import yb.ApiResponse
import io.reactivex.Single as z_2
import retrofit2.http.Body
import retrofit2.http.POST
import routingapi.RouteRequest
import routingapi.RouteResponse

interface RouteApiDefinition {
    /**
     * Absolute path; any path segment in the base URL is ignored.
     */
    @POST("/rider/api/v1/route")
    fun getRoute(@Body routeApiRequest: RouteRequest): z_2<ApiResponse<RouteResponse>>
}
