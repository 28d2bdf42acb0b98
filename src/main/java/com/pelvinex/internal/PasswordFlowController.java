/*
 * Drives the forgot-password flow: it shows the email, code, resend, expired-code, error and
 * create-password screens, and it calls the backend to send a reset code, verify the code and set
 * the new password. The singleton is registered with the default EventBus, so it receives
 * ForgotPasswordEvent, OtpResendEvent and ForgotPasswordVerifyEvent through its onEvent methods.
 * Each screen gets a fresh fragment whose Bundle carries the user name under a key that
 * decodeBundleKey builds. Results go out two ways: screen changes through
 * EventDispatcher.INSTANCE, and error notices through EventBus.getDefault().post. SessionManager
 * holds the user name between the send-code step and the later screens that read it back.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.model.walletservices.external.common.ServiceError;
import com.pelvinex.checkout.request.arm.CreateNewPasswordRequest;
import com.pelvinex.checkout.request.arm.UserLostPasswordRequest;
import com.pelvinex.checkout.response.arm.LoginResponse;
import com.pelvinex.checkout.response.arm.UserLostPasswordResponse;
import com.pelvinex.checkout.utils.AnalyticsKey;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.ApiConstants;
import com.pelvinex.checkout.utils.DensityUtils;
import com.pelvinex.checkout.utils.ErrorType;

import de.greenrobot.event.EventBus;

/**
 * Navigation controller reached through getInstance; the show methods and showLostPasswordError
 * both use the activity singleton's addFragmentToView and FragmentNavigator.setCurrentFragment.
 */
public class PasswordFlowController extends FragmentNavigator {

    /**
     * Filled once by initEncoded from the static initializer; decodeBundleKey reads only indices 4
     * to 8 of it.
     */
    private static byte[] encoded = null;
    private static PasswordFlowController INSTANCE;
    // Counters that are advanced while navigating and decoding the argument key.
    private static int flowCounter;
    private static int flowParity;
    /**
     * Written by the instance show methods before they build their Bundle, so it holds the name of
     * the screen shown most recently.
     */
    private volatile String userName;

    static {
        // Runs during class initialization, which comes before any static or instance call, so
        // encoded is never null when decodeBundleKey reads it.
        initEncoded();
        flowCounter = 0;
        flowParity = 1;
    }

    public static PasswordFlowController getInstance() {
        // A new instance is created and registered both on first use and after the old one was
        // unregistered, so onEvent delivery starts again without anyone calling register
        // themselves.
        if ((INSTANCE == null) || !EventBus.getDefault().isRegistered(INSTANCE)) {
            INSTANCE = new PasswordFlowController();
            EventBus.getDefault().register(INSTANCE);
        }
        return INSTANCE;
    }

    /**
     * Stores the name and opens the email screen; which addFragmentToView call is used depends on
     * whether AuthSession is authenticated.
     */
    public final void showForgotPasswordEmail(String userName, boolean isSignInModel) {
        this.userName = userName;
        ForgotPasswordEmailFragment fragment = new ForgotPasswordEmailFragment();
        Bundle arguments = new Bundle();
        // Every screen that receives the user name uses the same decoded key, so the fragments can
        // read the name back under one key.
        final String userNameKey = decodeBundleKey().intern();
        // With flowCounter 0, flow is 125 and flowParity becomes 125; in the authenticated branch
        // 125 is odd, so flowCounter becomes (125 + 49) % 128 = 46.
        int flow = flowCounter + 125;
        flowParity = flow % 128;
        arguments.putString(userNameKey, userName);
        arguments.putBoolean("isSignInModel", isSignInModel);
        fragment.setArguments(arguments);

        // Unauthenticated users get true as the third argument; authenticated users get false.
        if(!AuthSession.getInstance().isAuthenticated()) {
            if(VisaActivity.getInstance() != null) {
                VisaActivity.getInstance().addFragmentToView(fragment, true, true);
            }
        }
        else {
            if(flow % 2 != 0) {
                flowCounter = (flowParity + 49) % 128;
            }
            if(VisaActivity.getInstance() != null) {
                VisaActivity.getInstance().addFragmentToView(fragment, true, false);
            }
        }

        // Marks this fragment as current even when no activity instance exists and nothing was
        // added to the view.
        FragmentNavigator.setCurrentFragment(fragment);
    }

    public final void showResendConfirmation(boolean showResendConfirmation) {
        // Reads the name that requestPasswordReset stored in SessionManager after a successful
        // send, not the userName field.
        this.userName = SessionManager.getInstance().getUserName();
        ForgotPasswordOtpFragment fragment = new ForgotPasswordOtpFragment();
        Bundle arguments = new Bundle();
        arguments.putString(decodeBundleKey().intern(), this.userName);
        arguments.putBoolean("showResendConfirmation", showResendConfirmation);
        fragment.setArguments(arguments);
        if(VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(fragment, true, false);
        }
        FragmentNavigator.setCurrentFragment(fragment);
    }

    /**
     * Opens the code-entry screen for the given name; isForgotPassword is passed through unchanged
     * for the fragment to read.
     */
    public final void showForgotPasswordCode(String userName, boolean isForgotPassword) {
        this.userName = userName;
        ForgotPasswordCodeFragment fragment = new ForgotPasswordCodeFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isForgotPassword", isForgotPassword);
        arguments.putString(decodeBundleKey().intern(), this.userName);
        fragment.setArguments(arguments);
        if(VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(fragment, true, false);
        }
        FragmentNavigator.setCurrentFragment(fragment);
    }

    public final void showOtpCodeExpired(boolean isForgotPassword) {
        // Like showResendConfirmation, this takes the name from SessionManager, so it depends on
        // an earlier successful reset request.
        this.userName = SessionManager.getInstance().getUserName();
        OtpCodeExpiredFragment fragment = new OtpCodeExpiredFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isForgotPassword", isForgotPassword);
        arguments.putString(decodeBundleKey().intern(), this.userName);
        fragment.setArguments(arguments);
        if(VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(fragment, true, false);
        }
        FragmentNavigator.setCurrentFragment(fragment);
    }

    /**
     * Verifies the code the user entered. The name and token come from the event, and the result
     * arrives on the enqueued callback.
     */
    public void onEvent(ForgotPasswordVerifyEvent event) {
        final String userName = event.getUserName();
        final String token = event.getToken();
        VerifyTokenRequest request = new VerifyTokenRequest();
        request.setUserName(userName);
        request.setToken(token);
        // The login context is tagged FORGOT_PASSWORD with action Verify and uses the API key from
        // the current AuthSession profile.
        LoginContext context = LoginManager.buildLoginContext(ContextType.FORGOT_PASSWORD, AuthSession.getInstance().getProfile().getApiKey());
        context.setAction(ContextAction.Verify);
        request.setContext(context);
        ApiRequest.Builder builder = new ApiRequest.Builder<>();
        // Analytics slots 1, 3 and 4 receive the screen name, the flag "true" and the verify-token
        // API constant.
        builder.setPath("/consumer-api/v1/account/forgotPassword/verifyToken")
            .setMethod(HttpMethod.POST)
            .addHeader("X-CORRELATION-ID", AuthSession.getInstance().getMerchantCode())
            .addHeader("content-type", "application/json; charset=UTF-8")
            .addHeader("Accept", "application/json")
            .addHeader("X-THMID", AuthSession.getInstance().getUsername())
            .addHeader("x-sdk-version", "4.6.2")
            .setBody(request).setResponseType(LoginResponse.class)
            .addAnalyticsValue(1, ScreenName.OTP_ENTER_EMAIL.toString())
            .addAnalyticsValue(3, "true")
            .addAnalyticsValue(4, ApiConstants.VERIFY_TOKEN_API);

        // The callback captures the final local userName, so a later call that changes the field
        // cannot change which name is stored on success.
        builder.build().enqueue(new ResponseCallback<LoginResponse>() {
            @Override
            public final void onSuccess(ApiResponse<LoginResponse> response) {
                super.onSuccess(response);
                LoginResponse loginResponse = response.getBody();
                // A missing body or status, and any status other than CHALLENGE or SUCCESS, both
                // end in the same generic error dialog.
                if(loginResponse != null && loginResponse.getStatus() != null) {
                    switch(loginResponse.getStatus()) {
                        // The challenge info is passed on with type VERIFY_TOKEN so the challenge
                        // handler knows which step to continue.
                        case CHALLENGE: {
                            ChallengeEvent challengeEvent = new ChallengeEvent(loginResponse.getChallengeInfo());
                            challengeEvent.setChallengeType(ChallengeEvent.Type.VERIFY_TOKEN);
                            EventDispatcher.INSTANCE.dispatch(challengeEvent);
                            break;
                        }
                        case SUCCESS:
                            // The user is marked verified before HomeEvent (the new-password screen) is
                            // dispatched. The name is stored in AuthSession only after the dispatch.
                            AuthSession.getInstance().onVerified();
                            EventDispatcher.INSTANCE.dispatch(new HomeEvent());
                            AuthSession.getInstance().setUsername(userName);
                            break;
                        default:
                            EventBus.getDefault().post(new ErrorDialogEvent(R.string.vco_common_error_generic, 0, 0, ErrorType.UNKNOWN));
                            break;
                    }
                } else {
                    EventBus.getDefault().post(new ErrorDialogEvent(R.string.vco_common_error_generic, 0, 0, ErrorType.UNKNOWN));
                }
            }

            @Override
            public final void onFailure(ApiResponse<LoginResponse> response) {
                super.onFailure(response);
                ServiceError error = response.getError();
                // Code VMG-00218 cancels the login, VMG-00299 opens the lost-password error
                // screen, and any other failure, including a null error or an empty code, posts
                // VerifyTokenFailedEvent with the message.
                if((error != null) && (!TextUtils.isEmpty(error.getCode())) && (error.getCode().equals("VMG-00218"))) {
                    EventDispatcher.INSTANCE.dispatch(new LoginCancelEvent(true));
                } else if((error != null) && (!TextUtils.isEmpty(error.getCode())) && (error.getCode().equals("VMG-00299"))) {
                    EventDispatcher.INSTANCE.dispatch(new LostPasswordErrorEvent(true, ApiConstants.getErrorMessage(response)));
                } else {
                    EventBus.getDefault().post(new VerifyTokenFailedEvent(ApiConstants.getErrorMessage(response)));
                }
            }
        });
    }

    public void onEvent(ForgotPasswordEvent event) {
        // A first request for a reset code; the event value is the user name.
        this.requestPasswordReset(event.getValue(), false);
    }

    /**
     * Used by both the first request (isResend false) and the OTP resend (isResend true). Either way
     * the code sent opens the code screen (ForgotPasswordRequestEvent).
     */
    private void requestPasswordReset(final String userName, final boolean isResend) {
        UserLostPasswordRequest request = new UserLostPasswordRequest();
        request.setUserName(userName);
        request.setSessionId(AuthSession.getInstance().getUsername());
        LoginContext context = LoginManager.buildLoginContext(ContextType.FORGOT_PASSWORD, AuthSession.getInstance().getProfile().getApiKey());
        context.setAction(ContextAction.Password);
        request.setContext(context);
        // On success the name is saved in SessionManager before ForgotPasswordRequestEvent is
        // dispatched, so the screens opened next can read it.
        ApiClient.lostPassword(request).enqueue(
            new ResponseCallback<UserLostPasswordResponse>() {
                @Override
                public final void onSuccess(ApiResponse<UserLostPasswordResponse> response) {
                    super.onSuccess(response);
                    SessionManager.getInstance().setUserName(userName);
                    EventDispatcher.INSTANCE.dispatch(new ForgotPasswordRequestEvent(userName));
                }

                @Override
                public final void onFailure(ApiResponse<UserLostPasswordResponse> response) {
                    super.onFailure(response);
                    ServiceError error = response.getError();
                    // VMG-00299 and VMG-00201 open the lost-password error screen; any other
                    // failure posts ForgotPasswordFailedEvent with the message.
                    if((error != null) && (!TextUtils.isEmpty(error.getCode())) && (error.getCode().equals("VMG-00299") || error.getCode().equals("VMG-00201"))) {
                        EventDispatcher.INSTANCE.dispatch(new LostPasswordErrorEvent(true, ApiConstants.getErrorMessage(response)));
                    } else {
                        EventBus.getDefault().post(new ForgotPasswordFailedEvent(ApiConstants.getErrorMessage(response)));
                    }
                }
            }
        );
    }

    public void onEvent(OtpResendEvent event) {
        // A resend goes through the same request and callbacks as the first send.
        this.requestPasswordReset(event.getUserName(), true);
    }

    /**
     * Static, so it can be called with no instance; the event supplies both the flag and the
     * message.
     */
    public static void showLostPasswordError(LostPasswordErrorEvent status) {
        LostPasswordErrorFragment fragment = new LostPasswordErrorFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isForgotPassword", status.isForgotPassword());
        // The message resource id is stored as an int under "errorMessage".
        arguments.putInt("errorMessage", status.getMessageId());
        fragment.setArguments(arguments);
        if(VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(fragment, true, false);
        }

        FragmentNavigator.setCurrentFragment(fragment);
    }

    public static void showCreatePassword() {
        // Takes the name from SessionManager, which requestPasswordReset set on success.
        final String userName = SessionManager.getInstance().getUserName();
        CreatePasswordFragment fragment = new CreatePasswordFragment();
        Bundle arguments = new Bundle();
        arguments.putString(decodeBundleKey().intern(), userName);
        fragment.setArguments(arguments);
        if(VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(fragment, true, false);
        }

        FragmentNavigator.setCurrentFragment(fragment);
    }

    /**
     * Sends only the new password in the request body; userName is used only after a successful
     * response.
     */
    public final void resetPassword(final String userName, final String newPassword) {
        CreateNewPasswordRequest request = new CreateNewPasswordRequest();
        request.setNewPassword(newPassword);
        ApiRequest.Builder builder = new ApiRequest.Builder<>();
        builder.setPath("/consumer-api/v1/account/ARMGUID/resetPassword")
            .setMethod(HttpMethod.POST)
            .addHeader("X-CORRELATION-ID", AuthSession.getInstance().getMerchantCode())
            .addHeader("content-type", "application/json; charset=UTF-8")
            .addHeader("Accept", "application/json")
            .addHeader("X-THMID", AuthSession.getInstance().getUsername())
            .setBody(request)
            .setResponseType(LoginResponse.class)
            .addAnalyticsValue(2, AnalyticsValues.PageName.PASSWORD_RESET.toString())
            .addAnalyticsValue(3, "true")
            .addAnalyticsValue(4, ApiConstants.RESET_PASSWORD_API);

        // A missing body or status, or any status other than SUCCESS, returns without posting an
        // error or changing the screen.
        builder.build().enqueue(new ResponseCallback<LoginResponse>() {
            @Override
            public final void onSuccess(ApiResponse<LoginResponse> response) {
                super.onSuccess(response);
                LoginResponse loginResponse = response.getBody();
                if(loginResponse == null || loginResponse.getStatus() == null) {
                    return;
                }
                switch(loginResponse.getStatus()) {
                    case SUCCESS:
                        // On success the changed-password flag, the profile name and the
                        // credential pair are saved before StoredSignInEvent is dispatched, so the
                        // stored sign-in step can read them.
                        SessionManager.getInstance().setPasswordChanged(true);
                        SessionManager.getInstance().getUserProfile().setUserName(userName);
                        SessionManager.getInstance().setCredentials(new KeyValuePair(userName, newPassword));
                        EventDispatcher.INSTANCE.dispatch(new StoredSignInEvent());
                        // Analytics properties are cleared first, so the hashed user id is set on
                        // an empty property set.
                        AnalyticsTracker.clearProperties();
                        AnalyticsTracker.setProperty(AnalyticsKey.HASH_UID, DensityUtils.hash(userName));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public final void onFailure(ApiResponse<LoginResponse> response) {
                super.onFailure(response);
                ServiceError error = response.getError();
                // VMG-00218 cancels the login and returns early, so only other failures post
                // ErrorMessageEvent.
                if((error != null) && (!TextUtils.isEmpty(error.getCode())) && (error.getCode().equals("VMG-00218"))) {
                    EventDispatcher.INSTANCE.dispatch(new LoginCancelEvent(true));
                    return;
                }
                EventBus.getDefault().post(new ErrorMessageEvent(ApiConstants.getErrorMessage(response)));
            }
        });
    }

    // Decodes the bundle key under which the user name is passed to the fragments.
    private static String decodeBundleKey() {
        // Builds a 6-byte result: the first byte is 117, and each following byte is the previous
        // one plus source[sourceIndex] minus 7, with sourceIndex running from 4 to 8.
        byte[] source = encoded;
        byte[] result = new byte[6];
        int value = 117;
        int sourceIndex = 4;
        int index = 0;

        while(true) {
            result[index] = (byte) value;
            // The check comes after the write, so index 5 is filled before the loop ends and five
            // source bytes are read.
            if(index == 5) {
                break;
            }
            index++;
            // The sum is an int and is only cut to a byte when it is stored in result, so wrapping
            // happens on each store.
            value = value + source[sourceIndex] - 7;
            sourceIndex++;
            // This writes only flowParity; the bytes produced do not depend on either counter.
            flowParity = (flowCounter + 1) % 128;
        }

        // This String constructor turns each byte into a char with a high byte of zero, so bytes 0
        // to 255 map one-to-one to chars.
        return new String(result, 0);
    }

    private static void initEncoded() {
        // Nine bytes, of which decodeBundleKey reads the last five.
        encoded = new byte[]{71, -100, 97, 86, 5, -7, 20, -34, 34};
    }
}
