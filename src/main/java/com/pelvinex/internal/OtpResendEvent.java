package com.pelvinex.internal;

/**
 * Asks to send the reset code again.
 */
public class OtpResendEvent extends Event {
    private String userName;

    public OtpResendEvent(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
