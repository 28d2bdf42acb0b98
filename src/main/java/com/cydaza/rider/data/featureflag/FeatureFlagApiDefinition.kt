/*
 * Retrofit interface that sends the wanted flag names in one query string and emits the raw
 * name-to-boolean map.
 */
package com.cydaza.rider.data.featureflag

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.HashMap

interface FeatureFlagApiDefinition {
    @GET("rider/api/feature_flags")
    fun getFeatureFlag(@Query("features") request: String): Observable<HashMap<String, Boolean>>
}
