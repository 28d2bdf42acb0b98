package com.facebook.login;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

/**
 * Stand-in (see com.facebook.FacebookSdk): a log-in ends with onCancel, delivered by the callback
 * manager at the next activity result; log-out drops the current token.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private CallbackManager callbackManager;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // With no callback manager or callback registered, nothing happens at all, where the
        // Facebook SDK would still open its log-in screen.
        if (callbackManager != null && callback != null) {
            final FacebookCallback<LoginResult> target = callback;
            callbackManager.pendingAdd(target::onCancel);
        }
    }

    /**
     * The fragment is ignored here, unlike the Facebook SDK, which starts the log-in from it.
     */
    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        logInWithReadPermissions((Activity) null, permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
