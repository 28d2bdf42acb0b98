package com.pelvinex.internal;

/**
 * The step a sign-in context describes.
 */
public enum ContextAction {
    Password,
    Touch,
    OTPAttempt,
    OTPValidate,
    Verify
}
