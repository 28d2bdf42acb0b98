package com.pelvinex.internal;

/**
 * The product a sign-in is for.
 */
public enum ProductType {
    LightboxTW
}
