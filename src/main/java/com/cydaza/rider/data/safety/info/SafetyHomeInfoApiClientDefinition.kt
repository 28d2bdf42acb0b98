/*
 * Retrofit endpoint fetching safety home information as a single value.
 */
package com.cydaza.rider.data.safety.info

import io.reactivex.Single
import retrofit2.http.GET
import safetyinfoapi.SafetyInfoApiModel

interface SafetyHomeInfoApiClientDefinition {
    @GET("/rider/v1/safety/info")
    fun getSafetyInfo(): Single<SafetyInfoApiModel>
}
