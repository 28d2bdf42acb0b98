/*
 * Retrofit interface for user preferences. It reads the available options and the current
 * preferences, and saving posts the whole object and returns a UserPreferences. Its paths start at
 * /api, not /rider/api.
 */
package com.cydaza.rider.data.preferences


import io.reactivex.Observable
import re.PreferenceOption
import re.UserPreferences

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PreferencesApiDefinition {

    @GET("/api/user/preferences/options")
    fun getUserPreferencesOptions(): Observable<List<PreferenceOption>>

    @GET("/api/user/preferences")
    fun getUserPreferences(): Observable<UserPreferences>

    @POST("/api/user/preferences")
    fun saveUserPreferences(@Body preferences: UserPreferences): Observable<UserPreferences>
}
