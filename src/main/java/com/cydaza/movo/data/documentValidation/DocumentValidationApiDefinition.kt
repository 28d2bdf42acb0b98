/*
 * Retrofit declaration for document validation: listing the documents supported for a document
 * type, and uploading a captured document image with its metadata.
 */
package com.cydaza.movo.data.documentValidation

import io.reactivex.Completable

import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import documents.SupportedDocument

import yb.ApiResponse

internal interface DocumentValidationApiDefinition {

    @GET("/rider/api/v1/users/documents/supported")
    fun getSupportedDocuments(@Query("document_type") documentType: String): Single<ApiResponse<SupportedDocument>>

    /**
     * Sent as a multipart form. The image part carries its own name and headers, and each
     * RequestBody goes under its named part. The Completable only signals success or failure, with
     * no body.
     */
    @Multipart
    @POST("/rider/api/v2/users/documents")
    fun uploadDocument(
        @Part("profile") profile: RequestBody,
        @Part image: MultipartBody.Part,
        @Part("document_type") documentType: RequestBody,
        @Part("country_code") countryCode: RequestBody,
        @Part("detected_document_ids") detectedDocumentsId: RequestBody,
        @Part("variant") variant: RequestBody,
        @Part("capturer") capturer: RequestBody
    ): Completable
}
