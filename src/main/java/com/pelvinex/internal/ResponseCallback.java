package com.pelvinex.internal;

/**
 * Receives the outcome of an {@link ApiRequest} on the main thread: a 2xx answer goes to
 * onSuccess, anything else (or no answer) to onFailure.
 */
public class ResponseCallback<T> {

    public void onSuccess(ApiResponse<T> response) {
    }

    public void onFailure(ApiResponse<T> response) {
    }
}
