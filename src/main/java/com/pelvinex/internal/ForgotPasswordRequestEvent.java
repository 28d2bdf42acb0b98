package com.pelvinex.internal;

/**
 * Asks to send the reset code to the user.
 */
public class ForgotPasswordRequestEvent extends Event {
    private String value;

    public ForgotPasswordRequestEvent(String value) {
        this.value = value;
    }

    public ForgotPasswordRequestEvent() {
    }

    public String getValue() {
        return value;
    }
}
