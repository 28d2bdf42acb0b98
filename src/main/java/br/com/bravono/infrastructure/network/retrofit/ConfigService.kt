/*
 * Retrofit GET that finds an area by a geohash placed in the URL path, returning the raw Response
 * for status checks.
 */
package br.com.bravono.infrastructure.network.retrofit

import br.com.bravono.infrastructure.network.response.config.AreaResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ConfigService {

    @GET("/area/by-geohash/{geoHash}")
    fun getAreaByGeoHash(
        @Path("geoHash") geoHash: String
    ): Observable<Response<AreaResponse>>
}
