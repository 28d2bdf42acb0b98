/*
 * Gathers user name, code and login context through setters only; unset fields stay null, and no
 * getter is declared.
 */
package com.pelvinex.internal;

/**
 * Checks a password-reset code for a user.
 */
public class VerifyTokenRequest {
    private String userName;
    private String token;
    private LoginContext context;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setContext(LoginContext context) {
        this.context = context;
    }
}
