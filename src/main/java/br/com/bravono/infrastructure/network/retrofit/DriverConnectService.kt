/*
 * Retrofit call for drivers near a point. Latitude and longitude go as query parameters, and a
 * Single emits one Response.
 */
package br.com.bravono.infrastructure.network.retrofit

import br.com.bravono.infrastructure.network.response.driver.DriversResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface DriverConnectService {

    @GET("/driver/nearby")
    fun retrieveNearbyDrivers(
        @Query("latitude") lat: Double,
        @Query("longitude") lng: Double
    ): Single<Response<DriversResponse>>
}
