package com.pelvinex.internal;

/**
 * The reset code was verified.
 */
public class VerifySuccessEvent extends Event {
}
