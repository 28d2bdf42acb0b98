/*
 * Asks for the forgot-password screen for a named user and says whether a sign-in was requested;
 * the one-argument form defaults signInRequested to false.
 */
package com.pelvinex.internal;

/**
 * Asks for the forgot-password screen for a user.
 */
public class ForgotPasswordEvent2 extends Event {
    private String username;
    private boolean signInRequested;

    public ForgotPasswordEvent2(String username, boolean signInRequested) {
        this.username = username;
        this.signInRequested = signInRequested;
    }

    public ForgotPasswordEvent2(String username) {
        this(username, false);
    }

    public String getUsername() {
        return username;
    }

    public boolean isSignInRequested() {
        return signInRequested;
    }
}
