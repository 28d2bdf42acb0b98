package com.pelvinex.internal;

/**
 * The answer to a one-time-code check: the new session key and its lifetime, an optional refresh
 * token, and a status (a TokenResponse.Status name) with its error code or terms.
 */
public class OtpResponse {
    private String sessionKey;
    private long expiresIn;
    private String refreshToken;
    private String status;
    private String errorCode;
    private String tncEntryInfo;

    public String getSessionKey() {
        return sessionKey;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getTncEntryInfo() {
        return tncEntryInfo;
    }
}
