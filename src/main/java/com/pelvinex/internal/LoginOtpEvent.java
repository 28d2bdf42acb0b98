package com.pelvinex.internal;

/**
 * The sign-in needs a one-time code sent to the user.
 */
public class LoginOtpEvent extends Event {
    private String value;
    private String username;

    public String getValue() {
        return value;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
