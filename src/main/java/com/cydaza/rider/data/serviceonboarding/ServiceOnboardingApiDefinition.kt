/*
 * Retrofit endpoint that fetches the list of onboardings wrapped in ApiResponse.
 */
package com.cydaza.rider.data.serviceonboarding

import io.reactivex.Observable
import yb.ApiResponse
import onboardingapi.Onboarding
import retrofit2.http.GET

interface ServiceOnboardingApiDefinition {
    @GET("/rider/api/v1/onboardings")
    fun fetchOnboardings(): Observable<ApiResponse<List<Onboarding>>>
}
