package com.pelvinex.internal;

/**
 * The platform a sign-in comes from.
 */
public enum SourceType {
    MobileSdk
}
