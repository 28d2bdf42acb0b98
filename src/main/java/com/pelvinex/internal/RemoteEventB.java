package com.pelvinex.internal;

/**
 * Carries a message for the create-account screen.
 */
public class RemoteEventB extends Event {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
