/*
 * Retrofit interface that fetches the rider configuration for a client context string, decoded
 * directly into the domain Configuration.
 */
package com.cydaza.rider.data.configuration

import com.cydaza.rider.domain.configuration.Configuration
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigurationApiDefinition {
    @GET("/rider/api/v3/configuration")
    fun getConfiguration(@Query("context") appClientContext: String): Observable<Configuration>
}
