/*
 * GET for ride history filtered by month and year query parameters, returned through a Maybe as a
 * raw Response.
 */
package br.com.bravono.infrastructure.network.retrofit

import br.com.bravono.infrastructure.network.response.ride.RideHistoryResponse
import io.reactivex.Maybe
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface RidesService {

    @GET("/ride/rideshistory/")
    fun getRides(
        @Query("month") month: Int,
        @Query("year") year: Int
    ): Maybe<Response<RideHistoryResponse>>
}
