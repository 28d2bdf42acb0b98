package com.pelvinex.internal;

/**
 * An error for the current screen, as a string resource.
 */
public class ErrorEvent extends Event {
    private int messageId;

    public ErrorEvent(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
    }
}
