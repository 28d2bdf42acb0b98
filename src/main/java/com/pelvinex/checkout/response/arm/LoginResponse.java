package com.pelvinex.checkout.response.arm;

import com.pelvinex.internal.ChallengeResponse;

/**
 * The answer to a sign-in: the session's access token and its lifetime, an optional refresh
 * token, the device id, and the status that tells the flow what comes next (a challenge with its
 * scope, new terms to accept, or success).
 */
public class LoginResponse {
    public String access_token;
    public long expires_in;
    public String refresh_token;
    public String deviceID;
    private Status status;
    private String scope;
    private ChallengeResponse challengeInfo;
    private String tncEntryInfo;

    public enum Status {
        LOGIN_SUCCESS,
        CHALLENGE,
        ACCEPT_NEW_TERMS,
        SUCCESS,
        FAILURE
    }

    public Status getStatus() {
        return status;
    }

    public String getScope() {
        return scope;
    }

    public ChallengeResponse getChallengeInfo() {
        return challengeInfo;
    }

    public String getTncEntryInfo() {
        return tncEntryInfo;
    }

    public void setTncEntryInfo(String tncEntryInfo) {
        this.tncEntryInfo = tncEntryInfo;
    }
}
