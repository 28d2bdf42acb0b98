package com.pelvinex.internal;

import com.pelvinex.checkout.model.walletservices.external.common.ServiceError;

/**
 * One answer of the SDK's servers: the HTTP status, the parsed body on success and the parsed
 * error on failure.
 */
public class ApiResponse<T> {
    private final int statusCode;
    private final T body;
    private final ServiceError error;

    public ApiResponse(int statusCode, T body, ServiceError error) {
        this.statusCode = statusCode;
        this.body = body;
        this.error = error;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public T getBody() {
        return body;
    }

    public ServiceError getError() {
        return error;
    }
}
