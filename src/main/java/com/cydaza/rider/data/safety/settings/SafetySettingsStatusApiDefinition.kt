/*
 * Retrofit endpoint fetching the rider's safety settings status as a single emitted model.
 */
package com.cydaza.rider.data.safety.settings

import io.reactivex.Single
import retrofit2.http.GET
import safetystatusapi.SafetySettingsStatusApiModel

interface SafetySettingsStatusApiDefinition {

    @GET("/rider/v1/safety/status")
    fun getSafetySettingsStatus(): Single<SafetySettingsStatusApiModel>
}
