package com.pelvinex.internal;

import android.app.Activity;
import android.support.v4.util.ArrayMap;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;
import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;
import com.pelvinex.checkout.response.walletservice.IntentUpdateResponse;

import de.greenrobot.event.EventBus;

/**
 * The checkout intent on the wallet service: it loads the signed-in user's wallet for the review
 * screen and shows that screen, sends the confirmed card and address (the answer ends the flow
 * with the payment summary), and cancels an intent the user abandons.
 */
public final class CheckoutIntentManager {
    static final String WALLET_PATH = "/wallet-services-web/checkout/wallet?apikey=%s";
    static final String INTENT_PATH = "/wallet-services-web/intent/%s?apikey=%s";
    private static CheckoutIntentManager instance;
    private static WalletCard walletCard;
    private static WalletAddress shippingAddress;

    public static synchronized CheckoutIntentManager getInstance() {
        if (instance == null) {
            instance = new CheckoutIntentManager();
        }
        return instance;
    }

    /** Drops what the last review selected, so the next review starts from the wallet's default. */
    public static void prepare() {
        SessionManager.getInstance().setSelectedCard(null);
        SessionManager.getInstance().saveAddress(false, null);
    }

    /** Returns to the review after a sign-in made from it. */
    public static void returnToReview() {
        getInstance().showReviewAndContinue();
    }

    /** Reads the card and shipping address the review selected. */
    public static void load() {
        walletCard = SessionManager.getInstance().getSelectedCard();
        shippingAddress = SessionManager.getInstance().getSelectedAddress();
    }

    public static WalletCard getWalletCard() {
        return walletCard;
    }

    public static WalletAddress getShippingAddress() {
        return shippingAddress;
    }

    /**
     * Loads the wallet into the session, then shows the review screen. The answer hides the
     * progress the sign-in showed.
     */
    public void showReviewAndContinue() {
        new ApiRequest.Builder<AddressListHolder>()
                .setUrl(String.format(WALLET_PATH, AuthSession.getInstance().getProfile().getApiKey()))
                .setMethod(HttpMethod.GET)
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", "Bearer " + AuthSession.getInstance().getSessionKey())
                .setResponseType(AddressListHolder.class)
                .withoutCache()
                .build()
                .enqueue(new ResponseCallback<AddressListHolder>() {
                    @Override
                    public void onSuccess(ApiResponse<AddressListHolder> response) {
                        LoadingManager.hide();
                        SessionManager.getInstance().setWalletState(response.getBody());
                        ReviewAndContinueFragment fragment = ReviewAndContinueFragment.newInstance();
                        if (VisaActivity.getInstance() != null) {
                            VisaActivity.getInstance().addFragmentToView(fragment, true, false);
                        }
                        FragmentNavigator.setCurrentFragment(fragment);
                    }

                    @Override
                    public void onFailure(ApiResponse<AddressListHolder> response) {
                        LoadingManager.hide();
                        EventBus.getDefault().post(new ErrorEvent(R.string.vco_common_error_generic));
                    }
                });
    }

    /** Tells the wallet service the user left the checkout of this intent. */
    public void cancelIntent(String callId) {
        new ApiRequest.Builder<String>()
                .setUrl(String.format(INTENT_PATH, callId, AuthSession.getInstance().getProfile().getApiKey()))
                .setMethod(HttpMethod.DELETE)
                .addHeader("Authorization", "Bearer " + AuthSession.getInstance().getSessionKey())
                .setResponseType(String.class)
                .build()
                .enqueue(new ResponseCallback<String>());
    }

    /**
     * Confirms the intent with the chosen card and shipping address. The answer carries the
     * encrypted payment data, with which the activity ends the flow.
     */
    public void confirmIntent(Activity activity, String intentId, WalletCard card, WalletAddress address,
                            String billingAddressId, boolean enrollment) {
        ArrayMap<String, String> body = new ArrayMap<>();
        body.put("paymentInstrumentId", card == null ? null : card.getId());
        body.put("shippingAddressId", address == null ? null : address.getId());
        body.put("billingAddressId", billingAddressId);
        body.put("enrollment", String.valueOf(enrollment));
        new ApiRequest.Builder<IntentUpdateResponse>()
                .setUrl(String.format(INTENT_PATH, intentId, AuthSession.getInstance().getProfile().getApiKey()))
                .setMethod(HttpMethod.PUT)
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", "Bearer " + AuthSession.getInstance().getSessionKey())
                .setBody(new com.google.gson.Gson().toJsonTree(body))
                .setResponseType(IntentUpdateResponse.class)
                .build()
                .enqueue(new ResponseCallback<IntentUpdateResponse>() {
                    @Override
                    public void onSuccess(ApiResponse<IntentUpdateResponse> response) {
                        if (VisaActivity.getInstance() != null) {
                            VisaActivity.getInstance().purchaseCompleted(response.getBody());
                        }
                    }

                    @Override
                    public void onFailure(ApiResponse<IntentUpdateResponse> response) {
                        EventBus.getDefault().post(new ErrorEvent(R.string.vco_common_error_generic));
                    }
                });
    }

    /** The user left the review before signing in: the abandonment is recorded. */
    public void trackAbandonment() {
        AnalyticsTracker.getInstance().trackAbandonment();
    }

    /** Forgets the card and address read for the 3-D Secure check. */
    public void clear() {
        walletCard = null;
        shippingAddress = null;
    }

    /**
     * Sends the 3-D Secure result (PaRes) for the intent; the answer ends the flow like a confirmed
     * checkout.
     */
    public void submitPaRes(Activity activity, String intentId, String merchantCode, String checkoutId,
                            String paRes, boolean fromExo) {
        ArrayMap<String, String> body = new ArrayMap<>();
        body.put("PaRes", paRes);
        body.put("merchantCode", merchantCode);
        body.put("checkoutId", checkoutId);
        new ApiRequest.Builder<IntentUpdateResponse>()
                .setUrl(String.format(INTENT_PATH, intentId, AuthSession.getInstance().getProfile().getApiKey()))
                .setMethod(HttpMethod.PUT)
                .addHeader("Authorization", "Bearer " + AuthSession.getInstance().getSessionKey())
                .setBody(new com.google.gson.Gson().toJsonTree(body))
                .setResponseType(IntentUpdateResponse.class)
                .build()
                .enqueue(new ResponseCallback<IntentUpdateResponse>() {
                    @Override
                    public void onSuccess(ApiResponse<IntentUpdateResponse> response) {
                        FlowStateMachine.INSTANCE.transition(new ThreeDsCompleteEvent());
                        if (VisaActivity.getInstance() != null) {
                            VisaActivity.getInstance().purchaseCompleted(response.getBody());
                        }
                    }

                    @Override
                    public void onFailure(ApiResponse<IntentUpdateResponse> response) {
                        onPaResMissing();
                    }
                });
    }

    /** The 3-D Secure check gave no result: the user is told, and the review stays. */
    public void onPaResMissing() {
        FlowStateMachine.INSTANCE.transition(new ThreeDsCompleteEvent());
        if (VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().showAlertDialog(VisaActivity.getInstance(),
                    com.pelvinex.checkout.utils.DialogType.THREEDS_FAILURE, null, null);
        }
    }
}
