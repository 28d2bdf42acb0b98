package com.telrofen.welcome_sdk.results;

/**
 * How a module ended.
 */
public enum ResultCode {
    SUCCESS,
    ERROR,
    USER_CANCELLED,
    EMULATOR_DETECTED
}
