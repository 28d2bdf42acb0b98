package com.pelvinex.checkout.utils;

/**
 * Where an error came from.
 */
public enum ErrorType {
    FRONT_END_ERROR,
    UNKNOWN
}
