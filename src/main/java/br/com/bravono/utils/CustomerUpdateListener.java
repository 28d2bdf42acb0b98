/*
 * Adapts the endpoint callback interface to SessionController, forwarding each config response to
 * its package-private handler.
 */
package br.com.bravono.utils;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.config.ConfigResponse;

final class CustomerUpdateListener implements ResponseCallback {

    private final SessionController owner;

    private CustomerUpdateListener(SessionController controller) {
        owner = controller;
    }

    public static ResponseCallback create(SessionController owner) {
        return new CustomerUpdateListener(owner);
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Assumes the endpoint delivers a ConfigResponse; any other response type throws
        // ClassCastException here.
        owner.handleCustomerResponse((ConfigResponse) response);
    }
}
