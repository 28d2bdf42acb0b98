package com.facebook;

/** Stand-in (see FacebookSdk). */
public class FacebookException extends RuntimeException {
    /**
     * Only a message constructor here; the SDK's class also has constructors that take a cause.
     */
    public FacebookException(String message) {
        super(message);
    }
}
