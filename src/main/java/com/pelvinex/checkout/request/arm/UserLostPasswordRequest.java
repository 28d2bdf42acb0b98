package com.pelvinex.checkout.request.arm;

/**
 * Asks the account server to send a password-reset code to the user.
 */
public class UserLostPasswordRequest {
    private String userName;
    private String sessionId;
    private Object context;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setContext(Object context) {
        this.context = context;
    }
}
