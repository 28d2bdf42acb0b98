/*
 * Declares three Retrofit calls for the conference queue: adding to a named queue, reading the
 * queue index and fetching interviewer info, each sent with the hardware-id header.
 */
package com.telrofen.welcome_sdk.data.remote.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface VideoConferenceService {

    /**
     * PUT carrying both a queueName query and a body; a null queueName is dropped from the URL.
     */
    @PUT("omni/queue/conference/add")
    Observable<ResponseBody> addToQueue(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Query("queueName") String queueName,
            @Body RequestBody body
    );

    @GET("omni/queue/conference/index")
    Observable<ResponseBody> getQueueIndex(
            @Header("X-Incode-Hardware-Id") String trackingId,
            @Query("queueName") String queueName
    );

    @GET("omni/get/interviewer-info")
    Observable<ResponseBody> getInterviewerInfo(
            @Header("X-Incode-Hardware-Id") String trackingId
    );

}
