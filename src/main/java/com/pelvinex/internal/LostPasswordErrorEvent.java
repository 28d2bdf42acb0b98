package com.pelvinex.internal;

/**
 * Immutable event pairing the forgot-password flag with the error message resource, both fixed at
 * construction.
 */
public final class LostPasswordErrorEvent extends Event {

    private int messageId;
    private boolean forgotPassword;

    public LostPasswordErrorEvent(boolean forgotPassword, int messageId) {
        this.messageId = messageId;
        this.forgotPassword = forgotPassword;
    }

    public final boolean isForgotPassword() {
        return forgotPassword;
    }

    public final int getMessageId() {
        return messageId;
    }
}
