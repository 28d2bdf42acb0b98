package com.cydaza.rider.data.preferences

import io.reactivex.Observable as q_2

import re.PreferenceOption
import re.UserPreferences

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PreferencesApiDefinition {

    /**
     * These paths sit under /api, outside the /rider prefix, and their replies are not wrapped in
     * ApiResponse.
     */
    @GET("/api/user/preferences/options")
    fun getUserPreferencesOptions(): q_2<List<PreferenceOption>>

    @GET("/api/user/preferences")
    fun getUserPreferences(): q_2<UserPreferences>

    @POST("/api/user/preferences")
    fun saveUserPreferences(@Body preferences: UserPreferences): q_2<UserPreferences>
}
