package com.pelvinex.internal;

/**
 * The result of a sign-in shown on the sign-in screen.
 */
public class SignInResultEvent extends Event {
    private int messageId;
    private int type;

    public SignInResultEvent(int messageId, int type) {
        this.messageId = messageId;
        this.type = type;
    }

    public SignInResultEvent() {
    }

    public int getMessageId() {
        return messageId;
    }

    public int getType() {
        return type;
    }
}
