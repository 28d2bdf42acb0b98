/*
 * Declares Retrofit calls for loyalty challenges, a list of all challenges and details for a
 * single one.
 */
package com.cydaza.rider.data.loyalty

import io.reactivex.Single
import loyaltymodel.ChallengeDetails
import retrofit2.http.GET
import retrofit2.http.Path

interface ChallengesApiDefinition {

    @GET("/rider/api/v1/program/challenges")
    fun getChallengesInfo(): Single<Any>

    /**
     * The challengeId is substituted into the path segment.
     */
    @GET("/rider/api/v1/program/challenges/{challengeId}")
    fun getChallengeDetails(
        @Path("challengeId") challengeId: String,
    ): Single<ChallengeDetails>

}
