package com.cydaza.rider.data.serviceonboarding

import yb.ApiResponse
import io.reactivex.Observable as q_2
import onboardingapi.Onboarding
import retrofit2.http.GET

interface ServiceOnboardingApiDefinition {
    /**
     * Absolute path; any path segment in the base URL is ignored.
     */
    @GET("/rider/api/v1/onboardings")
    fun fetchOnboardings(): q_2<ApiResponse<List<Onboarding>>>
}
