package com.telrofen.welcome_sdk.data.remote.beans;

/**
 * The reply of the antifraud check.
 * Gson reads it from the reply by its field names.
 */
public class ResponseAntifraud {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
