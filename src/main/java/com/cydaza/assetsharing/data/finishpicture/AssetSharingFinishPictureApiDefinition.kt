/*
 * Declares a multipart Retrofit upload that posts one image part to a journey's media endpoint;
 * the caller builds the MultipartBody.Part, and success completes the Completable without a body.
 */
package com.cydaza.assetsharing.data.finishpicture

import io.reactivex.Completable
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface AssetSharingFinishPictureApiDefinition {
    @Multipart
    @POST("/rider/api/v1/asset_sharing/journeys/{journeyId}/media")
    fun uploadImage(@Path("journeyId") journeyId: String, @Part image: MultipartBody.Part): Completable
}
