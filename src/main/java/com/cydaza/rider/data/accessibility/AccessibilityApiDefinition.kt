/*
 * Retrofit interface for the user's accessibility settings, with a GET that fetches options and a
 * PUT that writes chosen options back to the same path.
 */
package com.cydaza.rider.data.accessibility

import accessibility.AccessibilityOption
import accessibility.AccessibilityOptionPost
import yb.ApiResponse
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface AccessibilityApiDefinition {
    @GET("/rider/api/v1/user/accessibility")
    fun getAccessibilityOptions(
        @Query("supported_preferences") supportedOptions: List<String>
    ): Observable<ApiResponse<List<AccessibilityOption>>>

    @PUT("/rider/api/v1/user/accessibility")
    fun postAccessibilityOptions(
        @Body accessibilityPost: List<AccessibilityOptionPost>
    ): Completable
}
