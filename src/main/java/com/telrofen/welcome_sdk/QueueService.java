/*
 * Retrofit interface with one GET to the health path relative to the base URL, sending the API key
 * and version as headers.
 */
package com.telrofen.welcome_sdk;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface QueueService {
    @GET("health")
    Observable<ResponseBody> validateClientId(@Header(value = "x-api-key") final String apiKey, @Header(value = "api-version") final String apiVersion);
}
