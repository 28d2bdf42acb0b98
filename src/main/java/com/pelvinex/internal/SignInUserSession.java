package com.pelvinex.internal;

import com.pelvinex.checkout.model.walletservices.external.common.UserSession;

/**
 * The user's details as the sign-in and account screens collect them, with the user name typed
 * and whether it is to be remembered.
 */
public class SignInUserSession extends UserSession {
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
