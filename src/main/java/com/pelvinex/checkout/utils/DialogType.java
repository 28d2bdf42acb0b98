/*
 * Names the dialogs. DialogFactory maps some of them to strings, and it shows any constant without
 * a string as its name, with underscores turned into spaces.
 */
package com.pelvinex.checkout.utils;

/**
 * The dialogs DialogFactory builds.
 */
public enum DialogType {
    UNKNOWN,
    SIGNIN_FAILURE,
    ACCOUNT_LOCKED_TEMP,
    ACCOUNT_LOCKED_PERM,
    EXIT_PAYMENT,
    EXIT_ADD_ADDRESS,
    ADD_A_CARD,
    CREDIT_ONLY,
    DEBIT_ONLY,
    ENABLE_TOUCH_ID,
    LEARN_MORE,
    RETRY_DELETE_ADDRESS,
    RETRY_DELETE_PI,
    THREEDS_FAILURE,
    LOGIN_N_1,
    DEVICE_LOCKED
}
