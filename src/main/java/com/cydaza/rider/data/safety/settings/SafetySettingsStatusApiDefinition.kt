package com.cydaza.rider.data.safety.settings

import io.reactivex.Single as z_2
import retrofit2.http.GET
import safetystatusapi.SafetySettingsStatusApiModel

interface SafetySettingsStatusApiDefinition {

    /**
     * Takes no parameters. Absolute path, so any base URL path is ignored.
     */
    @GET("/rider/v1/safety/status")
    fun getSafetySettingsStatus(): z_2<SafetySettingsStatusApiModel>
}
