/*
 * Retrofit interface that fetches the public driver information tied to one journey, keyed by its
 * journey id and wrapped in ApiResponse.
 */
package com.cydaza.rider.data.driverprofile

import dd.PublicDriverProfile
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import yb.ApiResponse

interface PublicDriverProfileApiDefinition {
    @GET("/rider/api/journey/{journeyId}/driver_public_information")
    fun getPublicDriverProfile(@Path("journeyId") journeyId: String): Observable<ApiResponse<PublicDriverProfile>>
}
