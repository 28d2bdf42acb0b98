package com.pelvinex.internal;

/**
 * What a sign-in context is for.
 */
public enum ContextType {
    LOGIN,
    FORGOT_PASSWORD
}
