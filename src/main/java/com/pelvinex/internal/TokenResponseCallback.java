/*
 * Handles the reply to a one-time-code request sent by LoginManager. A 201 reply stores the new
 * session key and moves FlowStateMachine with an AccountEvent for the challenge key; other replies
 * post an ErrorEvent or make a lost-password transition.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.R;

import de.greenrobot.event.EventBus;

final class TokenResponseCallback extends ResponseCallback<TokenResponse> {

    /**
     * Picks the AccountEvent flag inversely: true here produces false there, which is how
     * sendOtpCode calls it.
     */
    private boolean isResend;
    private String contextKey;
    private LoginManager manager;

    TokenResponseCallback(LoginManager manager, boolean isResend, String contextKey) {
        super();
        this.manager = manager;
        this.isResend = isResend;
        this.contextKey = contextKey;
    }

    @Override
    public final void onSuccess(final ApiResponse<TokenResponse> response) {
        super.onSuccess(response);
        TokenResponse tokenResponse = response.getBody();
        if (tokenResponse != null) {
            // Only status 201 counts as success; any other success status with a body still shows
            // the generic error.
            if (response.getStatusCode() == 201) {
                AuthSession.getInstance().storeSessionKey(tokenResponse.access_token, tokenResponse.expires_in);
                AccountEvent event = isResend ? new AccountEvent(contextKey, false) :
                        new AccountEvent(contextKey, true);
                FlowStateMachine.INSTANCE.transition(event);
            } else {
                new StringBuilder("Unknown Login Status received from back end services : ").append(tokenResponse);
                EventBus.getDefault().post(new ErrorEvent(R.string.vco_common_error_generic));
            }
        } else {
            new StringBuilder("Unknown Login Status received from back end services : ").append(tokenResponse);
            EventBus.getDefault().post(new ErrorEvent(R.string.vco_common_error_generic));
        }
    }

    @Override
    public final void onFailure(final ApiResponse<TokenResponse> response) {

        super.onFailure(response);
        if(response.getError() != null) {
            if (response.getError().getDetails() != null && response.getError().getDetails().size() > 0) {
            String location = response.getError().getDetails().get(0).location;
            // Codes 00208, 00209 and 00289 go to the lost-password state, and any other code posts
            // the server's message. Without error details, nothing is shown.
            if ("VMG-00208".equalsIgnoreCase(location)
                    || "VMG-00209".equalsIgnoreCase(location)
                    || "VMG-00289".equalsIgnoreCase(location)) {
                FlowStateMachine.INSTANCE.transition(new LostPasswordErrorEvent(false, com.pelvinex.checkout.utils.ApiConstants.getErrorMessage(response)));
            } else {
                EventBus.getDefault().post(new ErrorEvent(com.pelvinex.checkout.utils.ApiConstants.getErrorMessage(response)));
            }
         }
       }
    }
}
