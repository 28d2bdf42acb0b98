/*
 * Retrofit endpoint that publishes one profile verification analytics event.
 */
package com.cydaza.rider.data.selfieverification.event

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import verificationevents.ProfileVerificationEvent

interface ProfileVerificationEventApiDefinition {
    /**
     * Completable means only success or failure is reported, with no response body read.
     */
    @POST("/rider/v1/analytics/publish/user_id_verification_step_v3")
    fun submitProfileVerificationEvent(@Body event: ProfileVerificationEvent): Completable
}
