package com.pelvinex.internal;

/**
 * The answer to a two-factor code request: a session key and its lifetime.
 */
public class TokenResponse {
    public String access_token;
    public long expires_in;

    /** The statuses a two-factor answer reports. */
    public enum Status {
        SUCCESS,
        ACCEPT_NEW_TERMS,
        FAILURE
    }
}
