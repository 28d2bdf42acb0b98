/*
 * Receives the session-validation result for the ReferralDialogFragment passed to create and hands
 * it to onReferralResponse. The cast assumes a ReferralResponse; any other ApiResponse type throws
 * ClassCastException.
 */
package br.com.bravono.ui.dialogs;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.customer.ReferralResponse;

final class ReferralResponseCallback implements ResponseCallback {
    private final ReferralDialogFragment owner;

    private ReferralResponseCallback(ReferralDialogFragment owner) {
        this.owner = owner;
    }

    public static ResponseCallback create(ReferralDialogFragment owner) {
        return new ReferralResponseCallback(owner);
    }

    @Override
    public void onResponse(ApiResponse response) {
        owner.onReferralResponse((ReferralResponse) response);
    }
}
