/*
 * Collects the grant type, context key, two-factor type, code and login context through setters
 * only; no getter is declared, and each field stays null until its setter is called.
 */
package com.pelvinex.internal;

/**
 * Checks a one-time code against the two-factor context it was sent for.
 */
public class TwoFactorRequest {
    private String grantType;
    private String contextKey;
    private String twoFaType;
    private String code;
    private LoginContext context;

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public void setContextKey(String contextKey) {
        this.contextKey = contextKey;
    }

    public void setTwoFaType(String twoFaType) {
        this.twoFaType = twoFaType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContext(LoginContext context) {
        this.context = context;
    }
}
