package com.pelvinex.checkout.utils;

import com.pelvinex.checkout.R;
import com.pelvinex.internal.ApiResponse;

/**
 * Names of the SDK's APIs as the calls report them, and the error text of a failed call.
 */
public final class ApiConstants {
    public static final String API_KEY = "oauth2_token";
    public static final String ENVIRONMENT = "wallet_services";
    public static final String VERIFY_TOKEN_API = "verify_token";
    public static final String RESET_PASSWORD_API = "reset_password";

    private ApiConstants() {
    }

    /** The string resource of a failed call's error: the server's message is not localised. */
    public static int getErrorMessage(ApiResponse<?> response) {
        return R.string.vco_common_error_generic;
    }

    /** The message the server gave for a failed call, if any. */
    public static String extractErrorMessage(ApiResponse<?> response) {
        if (response.getError() == null) {
            return null;
        }
        if (!response.getError().getDetails().isEmpty() && response.getError().getDetails().get(0).message != null) {
            return response.getError().getDetails().get(0).message;
        }
        return response.getError().getMessage();
    }
}
