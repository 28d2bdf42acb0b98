/*
 * Keeps one lazily made shared instance and sends the terms update as a JSON PUT to the terms
 * path, authorised with the current session key as a bearer token. Both outcomes first hide the
 * progress of the screen in front. On success the flow state machine moves on with a review event;
 * on failure a generic error is posted on the default event bus.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.request.arm.UpdateTermsAndConditionRequest;

import de.greenrobot.event.EventBus;

/**
 * Runs the calls a screen waits on with its progress shown: accepting updated terms (which leads
 * on to the review) and hiding the progress again.
 */
public final class LoadingManager {
    static final String TERMS_PATH = "/consumer-api/v1/account/terms";
    private static LoadingManager instance;

    /**
     * Synchronized, so two threads asking first still share one instance.
     */
    public static synchronized LoadingManager getInstance() {
        if (instance == null) {
            instance = new LoadingManager();
        }
        return instance;
    }

    /** Hides the progress of the screen in front. */
    public static void hide() {
        // Does nothing when there is no activity or no screen in front, so callbacks that arrive
        // after the screen is gone are harmless.
        if (VisaActivity.getInstance() != null && VisaActivity.getInstance().getForegroundFragment() != null) {
            VisaActivity.getInstance().getForegroundFragment().showProgress(false);
        }
    }

    public void updateTerms(UpdateTermsAndConditionRequest request) {
        // The session key is read once, while the request is built, so a key changed afterwards
        // does not affect this call.
        new ApiRequest.Builder<String>()
                .setUrl(TERMS_PATH)
                .setMethod(HttpMethod.PUT)
                .addHeader("content-type", "application/json; charset=UTF-8")
                .addHeader("Authorization", "Bearer " + AuthSession.getInstance().getSessionKey())
                .setBody(request)
                .setResponseType(String.class)
                .build()
                .enqueue(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(ApiResponse<String> response) {
                        // Progress is hidden before the transition so the next screen does not
                        // start with the old indicator still shown.
                        hide();
                        FlowStateMachine.INSTANCE.transition(new ReviewEvent());
                    }

                    @Override
                    public void onFailure(ApiResponse<String> response) {
                        // This override replaces ResponseCallback's default, so hide is called
                        // here itself rather than through super.
                        hide();
                        EventBus.getDefault().post(new ErrorEvent(R.string.vco_common_error_generic));
                    }
                });
    }
}
