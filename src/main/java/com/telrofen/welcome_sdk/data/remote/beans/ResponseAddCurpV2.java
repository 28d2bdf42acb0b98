package com.telrofen.welcome_sdk.data.remote.beans;

/**
 * The reply to a CURP added from the ID images.
 * Gson reads it from the reply by its field names.
 */
public class ResponseAddCurpV2 {
    private boolean success;
    private String curp;

    public boolean isSuccess() {
        return success;
    }

    public String getCurp() {
        return curp;
    }
}
