package com.pelvinex.internal;

/**
 * The sign-in needs a one-time code sent to the user.
 */
public class LoginOtpEvent extends Event {
    private String username;

    /** The user the code is sent to. */
    public String getValue() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
