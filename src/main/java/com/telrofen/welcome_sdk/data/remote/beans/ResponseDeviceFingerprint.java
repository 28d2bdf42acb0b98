package com.telrofen.welcome_sdk.data.remote.beans;

/**
 * The reply to the device data sent.
 * Gson reads it from the reply by its field names.
 */
public class ResponseDeviceFingerprint {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
