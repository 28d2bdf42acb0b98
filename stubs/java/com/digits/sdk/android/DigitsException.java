package com.digits.sdk.android;

/**
 * Stand-in for the error Digits reports when a phone is not verified (sign-in service, not rebuilt).
 */
public class DigitsException extends RuntimeException {
    public DigitsException(String message) {
        super(message);
    }
}
