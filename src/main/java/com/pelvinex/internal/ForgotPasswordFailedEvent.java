/*
 * Reports a failed reset request with the string resource of the error to show.
 */
package com.pelvinex.internal;

/**
 * The reset request failed.
 */
public class ForgotPasswordFailedEvent extends Event {
    private int errorResId;

    public ForgotPasswordFailedEvent(int errorResId) {
        this.errorResId = errorResId;
    }

    public int getErrorResId() {
        return errorResId;
    }
}
