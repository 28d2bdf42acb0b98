/*
 * Forwards each session-validation response to SessionController.handleSessionError, which handles
 * both success and failure despite its name.
 */
package br.com.bravono.utils;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.customer.ReferralResponse;

final class SessionValidateListener implements ResponseCallback {

    private final SessionController owner;

    private SessionValidateListener(SessionController controller) {
        owner = controller;
    }

    public static ResponseCallback create(SessionController owner) {
        return new SessionValidateListener(owner);
    }

    @Override
    public void onResponse(ApiResponse response) {
        // The cast assumes a ReferralResponse; another ApiResponse subtype would throw
        // ClassCastException.
        owner.handleSessionError((ReferralResponse) response);
    }
}
