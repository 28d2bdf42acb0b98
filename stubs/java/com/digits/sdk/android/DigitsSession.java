package com.digits.sdk.android;

/**
 * Stand-in for a Digits session: the verified phone number (sign-in service, not rebuilt).
 */
public class DigitsSession {
    private final String phoneNumber;

    public DigitsSession(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
