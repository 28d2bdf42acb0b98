package com.pelvinex.internal;

/**
 * Asks to send the sign-in code again.
 */
public class LoginOtpResendEvent extends Event {
    private String contextKey;

    public LoginOtpResendEvent(String contextKey) {
        this.contextKey = contextKey;
    }

    public String getContextKey() {
        return contextKey;
    }
}
