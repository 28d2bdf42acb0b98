/*
 * Retrofit endpoint that uploads a selfie verification result and emits the server's response.
 */
package com.cydaza.rider.data.selfieverification

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import selfieapi.SelfieVerificationRequest
import selfieapi.SelfieVerificationResponse

interface SelfieVerificationApiDefinition {
    /**
     * The path is under journey, not selfie, so keep it matched to the server route.
     */
    @POST("/rider/api/journey/id_verification")
    fun uploadResult(@Body resultRequest: SelfieVerificationRequest): Observable<SelfieVerificationResponse>
}
