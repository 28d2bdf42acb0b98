package com.pelvinex.internal;

/**
 * An error message for the current screen, as a string resource.
 */
public class ErrorMessageEvent extends Event {
    private int messageId;
    private String message;

    public ErrorMessageEvent(int messageId) {
        this.messageId = messageId;
    }

    public ErrorMessageEvent() {
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
