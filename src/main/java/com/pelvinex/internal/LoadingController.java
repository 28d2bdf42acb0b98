package com.pelvinex.internal;

/**
 * What the sign-in screen remembers while it works: the user name typed and whether it is to be
 * remembered.
 */
public class LoadingController {
    private String username;
    private boolean rememberMe;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }
}
