package com.pelvinex.internal;

/**
 * The kind of client that signs in.
 */
public enum ClientType {
    MOBILE_SDK
}
