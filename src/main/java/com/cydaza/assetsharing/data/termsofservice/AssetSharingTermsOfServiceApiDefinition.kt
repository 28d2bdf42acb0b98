/*
 * Declares a Retrofit call that posts a terms-of-service request body to the asset sharing
 * endpoint and completes without a response body.
 */
package com.cydaza.assetsharing.data.termsofservice

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import termsofservice.TermsOfServiceRequest

interface AssetSharingTermsOfServiceApiDefinition {
    @POST("/rider/api/v1/asset_sharing/tos")
    fun acceptTermsOfUse(@Body request: TermsOfServiceRequest): Completable
}
