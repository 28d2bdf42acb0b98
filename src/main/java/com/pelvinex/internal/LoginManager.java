/*
 * Drives sign-in for the checkout flow. It builds token requests for password, refresh-token and
 * renewal grants and for one-time-code challenges, sends them through ApiClient or an ApiRequest
 * builder, and turns each reply into session state, EventBus posts or FlowStateMachine
 * transitions. One instance is kept in a static field and registered on the default EventBus, so
 * its onEvent methods receive posted events; reset() unregisters it, and the next getInstance()
 * makes a fresh one. Shared state lives in the SessionManager and AuthSession singletons and in
 * the last LoginResponse, which the one-time-code reply reads when new terms must be accepted.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.request.arm.RenewAccessTokenRequest;
import com.pelvinex.checkout.response.ErrorResponse;
import com.pelvinex.checkout.response.arm.LoginResponse;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.AnalyticsKey;
import com.pelvinex.checkout.utils.DensityUtils;
import com.pelvinex.checkout.utils.DialogType;
import com.pelvinex.checkout.utils.Preferences;
import com.pelvinex.checkout.utils.ReflectionUtils;

import de.greenrobot.event.EventBus;

public class LoginManager extends FragmentNavigator {
    /**
     * Holds the one registered instance; getInstance() replaces it whenever it is null or no
     * longer registered on the default EventBus.
     */
    private static LoginManager instance;
    static final String TAG;
    /**
     * Set to NORMAL_SIGNIN only when a sign-in reply reports LOGIN_SUCCESS; nothing here sets
     * MODEL_SIGN_IN.
     */
    public SignInType signInType;
    /**
     * The step-up screen last shown by showChallengeFragment.
     */
    private StepUpFragment fragment;

    static {
        // Runs before TAG is set and fills encryptedStrings. That field has no initializer of its
        // own, so this assignment is not overwritten later in class initialization; adding "=
        // null" at its declaration would clear it, because static initializers run in source
        // order.
        initEncryptedStrings();
        TAG = LoginManager.class.getSimpleName();
    }


    public enum SignInType {
        NORMAL_SIGNIN,
        MODEL_SIGN_IN

    }


    /**
     * The reply of the last completed non-renewal sign-in. validateOtp reads it to attach new
     * terms, so that path needs a sign-in to have succeeded first; reset() clears it.
     */
    private LoginResponse loginResponse;

    public static LoginManager getInstance() {
        // This is a registration check, not just a null check. After reset() or anything else
        // unregisters the old instance, a new one is created and registered so that events keep
        // arriving.
        if (instance == null || !EventBus.getDefault().isRegistered(instance)) {
            instance = new LoginManager();
            EventBus.getDefault().register(instance);
        }
        return instance;
    }

    public static void signInWithStoredCredentials() {
        // The key is the user name and the value is the password. Both are read without a null
        // check, so credentials must have been stored and not cleared by clearPendingSignIn.
        KeyValuePair credentials = SessionManager.getInstance().getCredentials();
        SessionManager.getInstance().setReviewPending(false);
        // A review state other than NONE makes a LOGIN_SUCCESS reply return to the review through
        // CheckoutIntentManager instead of posting LoginSuccessEvent.
        SessionManager.getInstance().setReviewState(ReviewState.REVIEW_CONTINUE);
        getInstance().signIn(credentials.getKey(), credentials.getValue());
    }

    public static void resetAuthState() {
        // Returns the three flags read by the sign-in flow to their signed-out values: no pending
        // review, unauthorized login mode and not logged in.
        SessionManager.getInstance().setReviewState(ReviewState.NONE);
        SessionManager.getInstance().setLoginMode(SessionManager.LoginMode.UN_AUTHORIZED);
        SessionManager.getInstance().setLoggedIn(false);
    }

    public static void setStayLoggedIn(boolean stayLoggedIn) {
        FingerprintSignInManager.getInstance().setStayLoggedIn(stayLoggedIn);
    }

    public static void showLoginFragment(TextFlagHolder event) {
        SignInFragment2 fragment = SignInFragment2.newInstance(event);
        // Both branches push the same fragment. They differ only in the last argument of
        // addFragmentToView, which is false when a session is already authenticated and true
        // otherwise.
        if(AuthSession.getInstance().isAuthenticated()) {
            if(VisaActivity.getInstance() != null) {
                VisaActivity.getInstance().addFragmentToView(fragment, true, false);
            }
            // The fragment is recorded as current even when no activity is available to display
            // it.
            FragmentNavigator.setCurrentFragment(fragment);

        }else {
            if(VisaActivity.getInstance() != null) {
                VisaActivity.getInstance().addFragmentToView(fragment, true, true);
            }
            FragmentNavigator.setCurrentFragment(fragment);
        }

    }

    /** Shows the sign-in screen for the event's user name. */
    public final void startSignIn(SignInEvent event) {
        showLoginFragment(new TextFlagHolder(event.getValue(), event.getFlag()));
    }

    /** Shows the sign-in screen that the message asks for. */
    public final void startSignIn(TextMessage message) {
        showLoginFragment(message);
    }

    /** Ends the signed-in session. */
    public static void clearSession() {
        AuthSession.getInstance().clearSession();
    }

    /** Signs the user out: the session ends and the flow forgets the sign-in. */
    public static void signOut() {
        clearSession();
        resetAuthState();
    }

    /** The user chose the password over the fingerprint: the next sign-in is a password one. */
    public static void resetUserHasToUsePassword() {
        SessionManager.getInstance().setLoginMode(SessionManager.LoginMode.UN_AUTHORIZED);
    }

    /** Forgets the credentials kept for a sign-in that has not run yet. */
    public static void clearPendingSignIn() {
        SessionManager.getInstance().setCredentials(null);
    }

    /**
     * Fills the context fields shared by the one-time-code requests. The user name comes from
     * AuthSession, and the caller sets the action.
     */
    static LoginContext buildLoginContext(ContextType type, String apiKey) {
        LoginContext context = new LoginContext();
        context.setContextType(type);
        context.setClientType(ClientType.MOBILE_SDK);
        context.setPlatform(SourceType.MobileSdk);
        context.setProduct(ProductType.LightboxTW);
        context.setUsername(AuthSession.getInstance().getUsername());
        return context;
    }

    public final void showChallengeFragment(TypeHolder event) {
        // The session type is stored before the screen is created, so the step-up screen can read
        // it.
        SessionManager.getInstance().setSessionType(event.getType());
        fragment = StepUpFragment.newInstance(null);
        if(VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(fragment, true, false);

        }
        FragmentNavigator.setCurrentFragment(fragment);


    }

    public static void showDetailsFragment(DetailsEvent event) {
        // Marks the session authenticated before the details screen appears, so a later
        // showLoginFragment takes its authenticated branch.
        AuthSession.getInstance().setAuthenticated(true);
        DetailsFragment fragment = DetailsFragment.newInstance(event.getDetailsData());
        if(VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(fragment, true, false);

        }
        FragmentNavigator.setCurrentFragment(fragment);

    }

    public final void signIn(String username, String password) {
        // Delegates to login with the password grant; the reply arrives asynchronously in login's
        // callback.
        login(GrantType.PASSWORD, username, password);
    }

    public void onEvent(ForgotPasswordEvent2 event) {
        // Handles the event posted on the EventBus and passes the forgot-password flow the user
        // name and whether a sign-in was requested.
        PasswordFlowController.getInstance().showForgotPasswordEmail(event.getUsername(), event.isSignInRequested());

    }

    /**
     * Checks a one-time code against the challenge identified by id. It authorizes with the
     * current session key as a bearer token and sends the merchant code as the correlation id and
     * the user name as X-THMID.
     */
    public final void validateOtp(String id, String code) {
        TwoFactorRequest request = new TwoFactorRequest();
        request.setGrantType("two_factor_auth");
        request.setContextKey(id);
        request.setTwoFaType("OTP_SHORT");
        request.setCode(code);
        LoginContext context = buildLoginContext(ContextType.LOGIN, null);
        context.setAction(ContextAction.OTPValidate);
        request.setContext(context);
        ApiRequest.Builder builder = new ApiRequest.Builder<>();
        builder.setUrl("/apps/vxo-mobile/oauth2/token/2fa")
                .setMethod(HttpMethod.POST)
                .addHeader("X-CORRELATION-ID", AuthSession.getInstance().getMerchantCode())
                .addHeader("Accept", "application/json")
                .addHeader("content-type", "application/json; charset=UTF-8")
                .addHeader("X-THMID", AuthSession.getInstance().getUsername())
                .addHeader("Authorization", "Bearer " + AuthSession.getInstance().getSessionKey())
                .setBody(request).setResponseType(OtpResponse.class)
                .addParam(2, AnalyticsValues.Operation.GENERATE_LOGIN_CHALLENGE_OTP.toString())
                .addParam(3, "true")
                .addParam(4, com.pelvinex.checkout.utils.ApiConstants.API_KEY);
        builder.build().enqueue(new ResponseCallback<OtpResponse>() {
            @Override
            public final void onSuccess(final ApiResponse<OtpResponse> response) {
                super.onSuccess(response);
                OtpResponse tokenResponse = response.getBody();
                if (tokenResponse != null) {
                    // The reply's session key replaces the current one before its status is
                    // examined, whatever that status is.
                    AuthSession.getInstance().storeSessionKey(tokenResponse.getSessionKey(), tokenResponse.getExpiresIn());
                    // A non-empty refresh token is stored encrypted and switches the login mode to
                    // password-based OAuth; an empty or missing token leaves the mode unchanged.
                    if (tokenResponse.getRefreshToken() != null && tokenResponse.getRefreshToken().length() > 0) {
                        AuthSession.getInstance().storeEncryptedTokens(tokenResponse.getRefreshToken());
                        SessionManager.getInstance().setLoginMode(SessionManager.LoginMode.OAUTH_LOGIN_WITH_PASSWORD);
                    }
                    // Status strings are compared with the enum names. ACCEPT_NEW_TERMS copies the
                    // terms info onto the stored loginResponse, so that field must have been set
                    // by an earlier successful sign-in.
                    if (tokenResponse.getStatus() != null && tokenResponse.getStatus().equals(TokenResponse.Status.ACCEPT_NEW_TERMS.toString())) {
                        loginResponse.setTncEntryInfo(tokenResponse.getTncEntryInfo());
                        TermsEvent event = new TermsEvent(tokenResponse.getTncEntryInfo());
                        FlowStateMachine.INSTANCE.transition(event);
                        EventBus.getDefault().post(event);


                    } else if (tokenResponse.getStatus() != null && tokenResponse.getStatus().equals(TokenResponse.Status.FAILURE.toString())) {
                        // For a FAILURE status, the error code selects the outcome. Codes 00208
                        // and 00209 go to the lost-password state, 00214 shows the server's
                        // message, and 00218 cancels the login; any other code leaves the flow
                        // where it is.
                        String location = tokenResponse.getErrorCode();
                        if ("VMG-00208".equalsIgnoreCase(location)
                                || "VMG-00209".equalsIgnoreCase(location)) {
                            FlowStateMachine.INSTANCE.transition(new LostPasswordErrorEvent(false, com.pelvinex.checkout.utils.ApiConstants.getErrorMessage(response)));
                        } else if ("VMG-00214".equalsIgnoreCase(location)) {
                            EventBus.getDefault().post(new ErrorEvent(com.pelvinex.checkout.utils.ApiConstants.getErrorMessage(response)));
                        } else if ("VMG-00218".equalsIgnoreCase(location)) {
                            FlowStateMachine.INSTANCE.transition(new LoginCancelEvent(false));
                        }
                    } else {
                        // Any other status, including a missing one, counts as a successful code
                        // check.
                        EventBus.getDefault().post(new LoginSuccessEvent());
                    }

                } else {
                    new StringBuilder("Unknown Login Status received from back end services : ").append(tokenResponse);
                    EventBus.getDefault().post(new ErrorEvent(R.string.vco_common_error_generic));
                }
            }

            @Override
            public final void onFailure(final ApiResponse<OtpResponse> response) {
                super.onFailure(response);
                // Only the first error detail is inspected, using the same code mapping as a
                // FAILURE status on success. With no details or an unlisted code, nothing happens
                // beyond the base callback.
                if (response.getError() != null && response.getError().getDetails() != null
                        && response.getError().getDetails().size() > 0) {
                    String location = response.getError().getDetails().get(0).location;
                    if ("VMG-00208".equalsIgnoreCase(location)
                            || "VMG-00209".equalsIgnoreCase(location)) {
                        FlowStateMachine.INSTANCE.transition(new LostPasswordErrorEvent(false, com.pelvinex.checkout.utils.ApiConstants.getErrorMessage(response)));
                    } else if ("VMG-00214".equalsIgnoreCase(location)) {
                        EventBus.getDefault().post(new ErrorEvent(com.pelvinex.checkout.utils.ApiConstants.getErrorMessage(response)));
                    } else if ("VMG-00218".equalsIgnoreCase(location)) {
                        FlowStateMachine.INSTANCE.transition(new LoginCancelEvent(false));
                    }
                }
            }
        });
    }

    /**
     * Sends one token request for the given grant and handles its reply. PASSWORD sends the user
     * name and password to loginCall. REFRESH_TOKEN and RENEWAL_ACCESS_TOKEN_WITH_REFRESH_TOKEN
     * send the stored refresh token to refreshCall, and RENEWAL_ACCESS_TOKEN sends a separate
     * request body to renewCall.
     */
    private void login(final GrantType grantType, final String username, final String password) {
        // Before any grant is sent, the stored encrypted refresh token is blanked under the
        // SessionManager's preference manager.
        SessionManager.getInstance().getPreferenceManager().putString("vco_encrypted_refresh_token", "");
        ArrayMap<String, String> params = null;
        if (grantType == GrantType.PASSWORD) {
            params = buildLoginParams(getContext(), username, password, grantType, null);
            AnalyticsTracker.getInstance().setDimension(AnalyticsKey.SIGN_IN_TYPE, AnalyticsValues.SignInMethod.PASSWORD.getValue());
        } else if (grantType == GrantType.RENEWAL_ACCESS_TOKEN) {
            // Empty strings make buildLoginParams leave out the user name and password; the login
            // mode is switched to password-based OAuth before the request goes out.
            params = buildLoginParams(getContext(), "", "", grantType, null);
            SessionManager.getInstance().setLoginMode(SessionManager.LoginMode.OAUTH_LOGIN_WITH_PASSWORD);
        } else {
            AnalyticsTracker.getInstance().setDimension(AnalyticsKey.SIGN_IN_TYPE, AnalyticsValues.SignInMethod.TOUCHID.getValue());
            // The remaining grants need the stored refresh token. If it is missing or cannot be
            // read, a sign-in failure dialog is posted and no request is sent.
            String refreshToken = loadStoredRefreshToken();
            if (TextUtils.isEmpty(refreshToken)) {
                EventBus.getDefault().post(
                        new SignInErrorEvent(0, R.string.vco_common_error_generic, R.string.vco_common_alert_signinFailureTitle, DialogType.SIGNIN_FAILURE));
                return;
            } else {
                params = buildLoginParams(getContext(), null, null, grantType, refreshToken);
            }
        }
        final ArrayMap<String, String> loginParams = params;
        ResponseCallback<LoginResponse> callback = new ResponseCallback<LoginResponse>() {
            @Override
            public final void onSuccess(final ApiResponse<LoginResponse> response) {
                super.onSuccess(response);
                // The access token is cleared on every successful reply before the new session key
                // is stored.
                AuthSession.getInstance().setAccessToken(null);
                LoginResponse loginResponse = response.getBody();
                // The login mode records how the session was obtained. Password and plain renewal
                // give password-based OAuth, while the refresh-token grants give fingerprint
                // OAuth, which renewAccessToken later uses to pick its grant.
                if (grantType == GrantType.PASSWORD || grantType == GrantType.RENEWAL_ACCESS_TOKEN) {
                    SessionManager.getInstance().setLoginMode(SessionManager.LoginMode.OAUTH_LOGIN_WITH_PASSWORD);
                } else {
                    SessionManager.getInstance().setLoginMode(SessionManager.LoginMode.OAUTH_LOGIN_WITH_FP);

                }
                // The session key, device id and any non-empty refresh token are stored for every
                // grant, renewals included.
                AuthSession.getInstance().storeSessionKey(loginResponse.access_token, loginResponse.expires_in);
                Preferences.getInstance().putString("vco_deviceId", loginResponse.deviceID);
                if (loginResponse.refresh_token != null && loginResponse.refresh_token.length() > 0) {
                    AuthSession.getInstance().storeEncryptedTokens(loginResponse.refresh_token);
                }
                // Renewals stop here: they refresh the stored tokens but do not re-authenticate,
                // change screens or touch loginResponse.
                if (grantType != GrantType.RENEWAL_ACCESS_TOKEN && grantType != GrantType.RENEWAL_ACCESS_TOKEN_WITH_REFRESH_TOKEN) {
                    AuthSession.getInstance().onAuthenticated(username);
                    // A password sign-in keeps the name signed in, which the wallet's card calls send as
                    // X-THMID (a checked password reset keeps it the same way).
                    if (grantType == GrantType.PASSWORD) {
                        AuthSession.getInstance().setUsername(username);
                    }
                    EventBus.getDefault().post(new Placeholder2());

                    // Saved so that validateOtp can attach terms info later and getLoginResponse
                    // can return it.
                    LoginManager.this.loginResponse = loginResponse;
                    new StringBuilder("LoginType==").append(SessionManager.getInstance().getLoginMode());
                    Event event = null;
                    if (loginResponse.getStatus() != null) {
                        AnalyticsTracker.getInstance().setDimension(AnalyticsKey.HASH_UID, DensityUtils.hashValue(username));
                        // Switches on the copy just stored in the field, which is the same object
                        // as the local loginResponse.
                        switch (LoginManager.this.loginResponse.getStatus()) {


                            case CHALLENGE: {
                                // The sign-in's progress ends: the challenge's screen takes its place.
                                LoadingManager.hide();
                                if (!TextUtils.isEmpty(loginResponse.getScope())) {
                                    // The scope is split on single spaces. A single scope ending
                                    // in "/apps/vxo-mobile/oauth2/token/2fa" posts ChallengeEvent.
                                    // One ending in ".../2fa/challenge" does not end in "/2fa", so
                                    // the two checks never overlap, and it posts LoginOtpEvent.
                                    // Two or more scopes post a DetailsEvent for card and address
                                    // details.
                                    String scopeValues[] = loginResponse.getScope().split(" ");
                                    if (scopeValues.length == 1) {
                                        if (scopeValues[0].endsWith("/apps/vxo-mobile/oauth2/token/2fa")) {
                                            event = new ChallengeEvent(loginResponse.getChallengeInfo());
                                            EventBus.getDefault().post(event);
                                            AnalyticsTracker.getInstance().trackScreen(AnalyticsValues.ScreenAction.CONFIRM_ACCOUNT_DETAILS);
                                        } else if (scopeValues[0].endsWith("/apps/vxo-mobile/oauth2/token/2fa/challenge")) {
                                            event = new LoginOtpEvent();
                                            ((LoginOtpEvent) event).setUsername(username);
                                            EventBus.getDefault().post(event);
                                            AnalyticsTracker.getInstance().trackScreen(AnalyticsValues.ScreenAction.RECEIVE_VERIFICATION_CODE);
                                        }
                                    } else {
                                        event = new DetailsEvent(DetailsEvent.Type.CARD_ADDRESS_DETAILS, username);
                                        EventBus.getDefault().post(event);

                                    }
                                    // Each kind's event reaches the state machine once, through
                                    // this call.
                                    FlowStateMachine.INSTANCE.transition(event);
                                }
                            }
                            break;

                            case ACCEPT_NEW_TERMS: {
                                // The state machine moves first, then the same event is posted, so
                                // subscribers see it after the transition.
                                TermsEvent termsEvent = new TermsEvent(loginResponse.getTncEntryInfo());
                                FlowStateMachine.INSTANCE.transition(termsEvent);
                                EventBus.getDefault().post(termsEvent);
                            }
                            break;

                            case LOGIN_SUCCESS:
                                signInType = SignInType.NORMAL_SIGNIN;
                                SessionManager.getInstance().setLoggedIn(true);
                                // NONE means no checkout review is waiting.
                                // signInWithStoredCredentials sets REVIEW_CONTINUE, so that path
                                // returns to the review instead.
                                if(SessionManager.getInstance().getReviewState() == ReviewState.NONE) {
                                    EventBus.getDefault().post(new LoginSuccessEvent());

                                }else {
                                    CheckoutIntentManager.prepare();
                                    CheckoutIntentManager.returnToReview();
                                }
                                AnalyticsTracker.getInstance().setDimension(AnalyticsKey.LOGIN_STATUS, AnalyticsValues.LoginStatus.EXISTING.getValue());
                                AnalyticsTracker.getInstance().trackEvent(AnalyticsTracker.Category.LOGIN, "", "");
                                break;

                            // Any status without a case here, and a missing status below, shows
                            // the generic sign-in failure dialog.
                            default:
                                new StringBuilder("Unknown Login Status received from back end services : ").append(loginResponse);
                                EventBus.getDefault().post(new SignInErrorEvent(0, R.string.vco_common_error_generic,
                                        R.string.vco_common_alert_signinFailureTitle, DialogType.SIGNIN_FAILURE));
                                break;
                        }
                    } else {
                        new StringBuilder("Unknown Login Status received from back end services : ").append(loginResponse);
                        EventBus.getDefault().post(new SignInErrorEvent(0, R.string.vco_common_error_generic, R.string.vco_common_alert_signinFailureTitle, DialogType.SIGNIN_FAILURE));
                    }
                }
            }

            @Override
            public final void onFailure(final ApiResponse<LoginResponse> response) {
                super.onFailure(response);
                // Failed renewals are silent: no dialog or screen change follows.
                if (grantType != GrantType.RENEWAL_ACCESS_TOKEN && grantType != GrantType.RENEWAL_ACCESS_TOKEN_WITH_REFRESH_TOKEN) {
                    ErrorResponse errorResponse = response.getError();
                    SignInErrorEvent event = null;
                    String location = null;
                    if (errorResponse != null) {
                        if (errorResponse.getDetails() != null && errorResponse.getDetails().size() > 0) {
                            // Only the first error detail's location is used as the error code.
                            location = errorResponse.getDetails().get(0).location;
                        }
                        // Each known code picks the message, title and dialog type. For example,
                        // 00201 gives a temporary-lock dialog, while 00202 to 00205 and 00299 give
                        // a permanent-lock one. An unlisted code yields DialogType.UNKNOWN, and a
                        // missing code gives a plain sign-in failure.
                        if (!DensityUtils.isEmpty(location)) {
                            if ("VMG-00215".equalsIgnoreCase(location)) {
                                event = new SignInErrorEvent(0, R.string.vco_common_error_signinLoginFailed, R.string.vco_login_label_forgot_pwd_ques, DialogType.SIGNIN_FAILURE);
                            } else if ("VMG-00216".equalsIgnoreCase(location)) {
                                event = new SignInErrorEvent(0, R.string.vco_login_label_forgot_pwd_info, R.string.vco_login_label_forgot_pwd_ques, DialogType.SIGNIN_FAILURE);
                            } else if ("VMG-00201".equalsIgnoreCase(location)) {
                                event = new SignInErrorEvent(0, R.string.vco_login_label_reset_pwd_info, R.string.vco_login_label_reset_your_pwd, DialogType.ACCOUNT_LOCKED_TEMP);
                            } else if ("VMG-00202".equalsIgnoreCase(location)) {
                                event = new SignInErrorEvent(0, R.string.vco_login_label_cust_support_help, R.string.vco_login_label_reset_your_pwd, DialogType.ACCOUNT_LOCKED_PERM);
                            } else if ("VMG-00203".equalsIgnoreCase(location)) {
                                event = new SignInErrorEvent(0, R.string.vco_login_label_cust_support_help, R.string.vco_login_label_contact_cust_support, DialogType.ACCOUNT_LOCKED_PERM);
                            } else if ("VMG-00204".equalsIgnoreCase(location)) {
                                event = new SignInErrorEvent(0, R.string.vco_login_label_cust_support_help, R.string.vco_login_label_contact_cust_support, DialogType.ACCOUNT_LOCKED_PERM);
                            } else if ("VMG-00205".equalsIgnoreCase(location)) {
                                event = new SignInErrorEvent(0, R.string.vco_login_label_cust_support_help, R.string.vco_login_label_contact_cust_support, DialogType.ACCOUNT_LOCKED_PERM);
                            } else if ("VMG-00209".equalsIgnoreCase(location)) {
                                // In this flow 00209 means a device lock, whereas the
                                // one-time-code replies treat 00209 as a lost-password error.
                                event = new SignInErrorEvent(0, R.string.vco_login_label_device_lock, R.string.vco_login_label_device_lock, DialogType.ACCOUNT_LOCKED_PERM);
                            } else if ("VMG-00299".equalsIgnoreCase(location)) {
                                event = new SignInErrorEvent(0, R.string.vco_common_error_generic, R.string.vco_login_label_contact_cust_support, DialogType.ACCOUNT_LOCKED_PERM);
                            } else {
                                event = new SignInErrorEvent(0, R.string.vco_common_error_generic, R.string.vco_common_alert_signinFailureTitle, DialogType.UNKNOWN);

                            }
                        } else {
                            event = new SignInErrorEvent(0, R.string.vco_common_error_generic, R.string.vco_common_alert_signinFailureTitle, DialogType.SIGNIN_FAILURE);
                        }
                    } else {
                        event = new SignInErrorEvent(0, R.string.vco_common_error_generic, R.string.vco_common_alert_signinFailureTitle, DialogType.SIGNIN_FAILURE);
                    }
                    // A failed refresh-token sign-in replaces the screen with a SignInFragment
                    // carrying the error; other grants only post the error for the current screen.
                    if (grantType == GrantType.REFRESH_TOKEN) {
                        SignInFragment fragment = SignInFragment.newInstance(event);
                        if(VisaActivity.getInstance() != null) {
                            VisaActivity.getInstance().addFragmentToView(fragment, false, true);

                        }
                        FragmentNavigator.setCurrentFragment(fragment);
                    } else {
                        EventBus.getDefault().post(event);
                    }
                }
            }
        };
        // The request is sent only after the callback exists. It runs asynchronously, and the
        // callback captures grantType and username.
        if (grantType == GrantType.REFRESH_TOKEN || grantType == GrantType.RENEWAL_ACCESS_TOKEN_WITH_REFRESH_TOKEN) {
            ApiClient.refreshCall(loginParams).enqueue(callback);
        } else if (grantType == GrantType.RENEWAL_ACCESS_TOKEN) {
            ApiClient.renewCall(buildRenewAccessTokenRequest()).enqueue(callback);
        } else {
            ApiClient.loginCall(loginParams).enqueue(callback);
        }

    }

    /**
     * Builds the form fields of a token request. The user name, password and refresh token are
     * added only when non-empty, so passing null or "" drops them.
     */
    private static ArrayMap buildLoginParams(final Context context, final String username, final String password,
                                             final GrantType type, final String refreshToken) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("grant_type", type.toString());
        if (!DensityUtils.isEmpty(username)) {
            params.put("username", username);
        }
        if (!DensityUtils.isEmpty(password)) {
            params.put("password", password);
        }
        LoginContext loginContext = new LoginContext();
        loginContext.setContextType(ContextType.LOGIN);
        loginContext.setClientType(ClientType.MOBILE_SDK);
        loginContext.setPlatform(SourceType.MobileSdk);
        loginContext.setProduct(ProductType.LightboxTW);
        // Every request built here carries the Touch action, whatever the grant.
        loginContext.setAction(ContextAction.Touch);
        loginContext.setUsername(AuthSession.getInstance().getUsername());
        Gson gson = new Gson();

        // The context and the device info are sent as JSON strings inside the form fields.
        params.put("context", gson.toJson(loginContext));


        if (!TextUtils.isEmpty(refreshToken)) {
            params.put("refresh_token", refreshToken);
        }

        params.put("deviceInfo", gson.toJson(new DeviceInfo(context)));
        return params;
    }


    /**
     * Returns the stored refresh token in plain form. It returns null when either the encrypted
     * token or its key is missing from Preferences, or when the second reflective step throws an
     * Exception.
     */
    private static String loadStoredRefreshToken() {
        try {
            String refreshToken = null;
            String encryptedToken = Preferences.getInstance().getString("vco_encrypted_refresh_token", "");
            if (encryptedToken != null && encryptedToken.length() != 0) {
                String key = Preferences.getInstance().getString("vco_encrypted_key", "");
                if (key != null && key.length() != 0) {
                    Context context = getContext();
                    Object cipher;
                    // The cipher class is resolved by an encoded name and called reflectively
                    try {
                        // The argument order matches the looked-up signature (String, Context):
                        // key first, then context.
                        Object[] args = new Object[2];
                        args[1] = context;
                        args[0] = key;
                        byte start = (byte) (encryptedStrings[24] + 1);
                        byte offset = (byte) encryptedStrings[24];
                        cipher = ReflectionUtils.loadClass(decryptString(start, offset, (byte) (offset + 1)))
                                .getMethod("\u02cb", String.class, Context.class).invoke(null, args);
                    } catch (Throwable error) {
                        // The reflective call wraps failures; rethrowing the cause surfaces the
                        // original error, which the outer catch passes on unchecked.
                        throw error.getCause();
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = cipher;
                        args[0] = encryptedToken;
                        byte start = (byte) (encryptedStrings[24] + 1);
                        byte offset = (byte) encryptedStrings[24];
                        refreshToken = (String) ReflectionUtils.loadClass(decryptString(start, offset, (byte) (offset + 1)))
                                .getMethod("\u02cf", String.class, String.class).invoke(null, args);
                    } catch (Throwable error) {
                        // Only an Exception from this step turns into null; an Error cause reaches
                        // the outer catch and is rethrown.
                        try {
                            throw error.getCause();
                        } catch (Exception ex) {
                            refreshToken = null;
                        }
                    }
                }
            }
            return refreshToken;
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked Throwable escape without a throws clause and never
            // returns a value.
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Marks the user logged in and moves the flow state machine with a SignInEvent that has no
     * value and a false flag.
     */
    public static void navigate() {
        SessionManager.getInstance().setLoggedIn(true);
        SignInEvent event = new SignInEvent(null, false);
        if (!TextUtils.isEmpty(null)) {
            event.setValue(null);
        }
        FlowStateMachine.INSTANCE.transition(event);

    }

    /**
     * Requests a one-time code for the challenge key after resetting SessionManager. Passing
     * isResend true makes the callback create AccountEvent(contextKey, false) on success.
     */
    public final void sendOtpCode(String contextKey) {
        SessionManager.getInstance().reset();
        ArrayMap<String, String> params = buildOtpRequestParams(contextKey);
        ApiClient.twoFactorCall(params).enqueue(new TokenResponseCallback(this, true, contextKey));
    }

    /**
     * The code is requested for email delivery, and the context carries the OTPAttempt action.
     */
    private static ArrayMap<String, String> buildOtpRequestParams(String TwoFaContextKey) {
        ArrayMap<String, String> params = new ArrayMap<>();

        Gson gson = new Gson();
        params.put("grant_type", "two_factor_auth_challenge");
        params.put("2faType", "OTP_SHORT");
        params.put("2faContextKey", TwoFaContextKey);
        params.put("deliveryType", "EMAIL");

        LoginContext context = buildLoginContext(ContextType.LOGIN, null);
        context.setAction(ContextAction.OTPAttempt);
        params.put("context", gson.toJson(context));
        return params;
    }


    /**
     * Sends the same request as sendOtpCode, but isResend false makes the callback create
     * AccountEvent(contextKey, true).
     */
    public void onEvent(LoginOtpResendEvent event) {
        String contextKey = event.getContextKey();
        SessionManager.getInstance().reset();
        ArrayMap<String, String> params = buildOtpRequestParams(contextKey);
        ApiClient.twoFactorCall(params).enqueue(new TokenResponseCallback(this, false, contextKey));
    }

    @Override
    public final void reset() {
        EventBus.getDefault().unregister(this);
        loginResponse = null;
        instance = null;
    }


    public final LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public final void renewAccessToken() {
        // The refresh-token grant is used only after a fingerprint sign-in; every other login mode
        // renews with RENEWAL_ACCESS_TOKEN through renewCall.
        if (SessionManager.getInstance().getLoginMode() == SessionManager.LoginMode.OAUTH_LOGIN_WITH_FP) {
            login(GrantType.RENEWAL_ACCESS_TOKEN_WITH_REFRESH_TOKEN, null, null);
        } else {
            login(GrantType.RENEWAL_ACCESS_TOKEN, null, null);
        }
    }

    /**
     * The renewal body carries only the grant type and the JSON device info.
     */
    private static RenewAccessTokenRequest buildRenewAccessTokenRequest() {
        RenewAccessTokenRequest request = new RenewAccessTokenRequest();
        request.setGrantType(GrantType.RENEWAL_ACCESS_TOKEN);
        Gson gson = new Gson();
        request.setDeviceInfo(gson.toJson(new DeviceInfo(getContext())).toString());
        return request;
    }

    public final void refreshToken(String token) {
        // The token is passed in the user name slot, so it is sent as "username" and handed to
        // onAuthenticated on success.
        login(GrantType.REFRESH_TOKEN, token, null);
    }

    /**
     * Byte table read by decryptString and, at index 24, by loadStoredRefreshToken;
     * initEncryptedStrings fills it during class initialization.
     */
    private static byte[] encryptedStrings;

    private static int stringKeySeed;

    /**
     * Produces length*3+25 chars, so a length of 0 gives 25. With a table present, the first byte
     * is offset*3+99. Each later byte is the previous value minus the table byte at hash+5, hash+6
     * and so on, plus 2, truncated to a byte. The two-argument String constructor maps each byte
     * to one char with a zero high byte.
     */
    private static String decryptString(int offset, short hash, int length) {
        int value = offset * 3 + 99;
        int index = hash + 4;
        int size = length * 3 + 25;
        byte[] source = encryptedStrings;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int position;
        if (source == null) {
            position = 0;
            value = -value + last + 2;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            index++;
            if (position == last) {
                return new String(bytes, 0);
            }
            position++;
            value = -source[index] + value + 2;
        }
    }

    private static void initEncryptedStrings() {
        encryptedStrings = new byte[]{61, 91, -31, 16, -10, 4, 65, -70, 15, -8, 20, 53, -51, -3, 5, 4, -6, -2, -4, 3, 72, -69, 3, 13, -1, -5, 71, -73};
        stringKeySeed = 153;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
