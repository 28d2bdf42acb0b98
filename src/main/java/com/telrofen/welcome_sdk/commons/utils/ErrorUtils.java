package com.telrofen.welcome_sdk.commons.utils;

import retrofit2.HttpException;

/**
 * Reads the error code of a failed server call.
 */
public final class ErrorUtils {

    private ErrorUtils() {
    }

    /**
     * The HTTP status of a refused call; -1 when the call got no answer.
     */
    public static int getErrorCode(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return ((HttpException) throwable).code();
        }
        return -1;
    }
}
