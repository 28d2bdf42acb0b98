package com.pelvinex.internal;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.model.walletservices.external.common.NewCard;
import com.pelvinex.checkout.utils.Country;
import com.pelvinex.checkout.utils.LocaleInfo;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sign-up of a new user: the profile form, then the account itself on the account server (the
 * new account is signed in and leads to the review).
 */
public final class SignUpManager {
    static final String ACCOUNT_PATH = "/consumer-api/v1/account";
    private static SignUpManager instance;

    public static synchronized SignUpManager getInstance() {
        if (instance == null) {
            instance = new SignUpManager();
        }
        return instance;
    }

    /** Shows the sign-up form, with the message the flow passed (if any). */
    public void startSignUp(String message) {
        SignUpFragment fragment = SignUpFragment.newInstance(message);
        if (VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(fragment, true, false);
        }
        FragmentNavigator.setCurrentFragment(fragment);
    }

    /** Keeps the profile the form collected and moves on to adding a card. */
    public void signUp(String email, String firstName, String lastName) {
        SessionManager.getInstance().getUserSession().setEmail(email);
        SessionManager.getInstance().getUserSession().onFirstNameChanged(firstName);
        SessionManager.getInstance().getUserSession().onLastNameChanged(lastName);
        FlowStateMachine.INSTANCE.transition(new SignUpCompleteEvent());
    }

    /** Creates the account; once created, the user is signed in with it. */
    public void signUp(final String username, final String password, String taxId, LocaleInfo locale, Country country) {
        Map<String, String> account = new LinkedHashMap<>();
        account.put("username", username);
        account.put("password", password);
        account.put("taxId", taxId);
        account.put("locale", locale == null ? null : locale.getLocaleCode());
        account.put("country", country == null ? null : country.getCode());
        // The card the new user added, with its billing address, goes to the new account's wallet.
        NewCard card = SessionManager.getInstance().getNewCard();
        account.put("paymentInstrument", card == null ? null : new Gson().toJson(card));
        new ApiRequest.Builder<String>()
                .setUrl(ACCOUNT_PATH)
                .setMethod(HttpMethod.POST)
                .addHeader("content-type", "application/json; charset=UTF-8")
                .setBody(account)
                .setResponseType(String.class)
                .build()
                .enqueue(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(ApiResponse<String> response) {
                        SessionManager.getInstance().setCredentials(new KeyValuePair(username, password));
                        FlowStateMachine.INSTANCE.transition(new StoredSignInEvent());
                    }

                    @Override
                    public void onFailure(ApiResponse<String> response) {
                        EventBus.getDefault().post(new EnrollErrorEvent(R.string.vco_common_error_generic));
                    }
                });
    }
}
