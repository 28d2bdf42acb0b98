/*
 * Retrofit call that POSTs the user's device ad consent as the request body and completes without
 * a result.
 */
package com.cydaza.rider.data.user.adconsent

import adconsent.UserAdConsent
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface UserAdConsentApiDefinition {
    @POST("/rider/api/user/device/consent")
    fun registerAdConsent(@Body userAdConsent: UserAdConsent): Completable
}
