package com.pelvinex.internal;

/**
 * Receives the outcome of an {@link ApiRequest} on the main thread: a 2xx answer goes to
 * onSuccess, anything else (or no answer) to onFailure, which hides the progress of the screen in
 * front (each failure's handler calls it first).
 */
public class ResponseCallback<T> {

    public void onSuccess(ApiResponse<T> response) {
    }

    public void onFailure(ApiResponse<T> response) {
        LoadingManager.hide();
    }
}
