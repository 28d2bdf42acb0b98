package com.pelvinex.internal;

/**
 * Carries a message for the create-account screen.
 */
public class CreateAccountErrorEvent extends Event {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
