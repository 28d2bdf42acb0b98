package com.telrofen.welcome_sdk.data.remote.beans;

/**
 * The video session the server created.
 * Gson reads it from the reply by its field names.
 */
public class ResponseCreateSession {
    private String sessionId;
    private String token;

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }
}
