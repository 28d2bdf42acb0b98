package com.telrofen.welcome_sdk.data.remote.beans;

/**
 * Whether an added item was taken and is valid.
 * Gson reads it from the reply by its field names.
 */
public class AddResult {
    private boolean success;
    private boolean valid;

    public boolean isSuccess() {
        return success;
    }

    public boolean isValid() {
        return valid;
    }
}
