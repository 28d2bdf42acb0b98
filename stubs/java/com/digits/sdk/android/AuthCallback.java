package com.digits.sdk.android;

/**
 * Stand-in for Digits' result callback of a phone verification (sign-in service, not rebuilt).
 */
public interface AuthCallback {
    void success(DigitsSession session, String phoneNumber);

    void failure(DigitsException exception);
}
