package com.pelvinex.checkout.model.walletservices.external.common;

import com.pelvinex.checkout.response.ErrorResponse;

/**
 * The error of a failed service call; its code is the location of the first detail.
 */
public class ServiceError extends ErrorResponse {

    public String getCode() {
        return getDetails().isEmpty() ? null : getDetails().get(0).location;
    }
}
