package com.cydaza.rider.data.profile

import io.reactivex.Completable

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

import te.LoyaltyMembership
import te.UserProfile

import yb.ApiResponse

interface ProfileApiDefinition {

    /**
     * With no leading slash, Retrofit resolves this against the base URL's path.
     */
    @GET("rider/api/user/profile")
    fun getUserProfile(): Observable<ApiResponse<UserProfile>>

    /**
     * Links the rider's airline loyalty membership (the airline loyalty screen saves here).
     */
    @PUT("rider/api/user/profile/loyalty_membership")
    fun saveLoyaltyMembership(@Body membership: LoyaltyMembership): Completable
}
