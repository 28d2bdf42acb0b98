/*
 * Asks to verify a reset code, carrying the user name and the code; both are fixed at
 * construction.
 */
package com.pelvinex.internal;

/**
 * Asks to verify a reset code.
 */
public class ForgotPasswordVerifyEvent extends Event {
    private String userName;
    private String token;

    public ForgotPasswordVerifyEvent(String userName, String token) {
        this.userName = userName;
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
