/*
 * Carries one flag, fixed at construction, telling subscribers whether the code was sent again.
 */
package com.pelvinex.internal;

/**
 * The reset code was sent.
 */
public class PasswordResetSentEvent extends Event {
    private boolean resend;

    public PasswordResetSentEvent(boolean resend) {
        this.resend = resend;
    }

    public boolean isResend() {
        return resend;
    }
}
