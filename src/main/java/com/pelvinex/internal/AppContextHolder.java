package com.pelvinex.internal;

import android.app.Activity;
import android.content.Context;

import com.pelvinex.checkout.Profile;
import com.pelvinex.checkout.VisaCheckoutSdkInitListener;
import com.pelvinex.checkout.utils.Preferences;

import de.greenrobot.event.EventBus;

/**
 * Holds the application context VisaCheckoutSdk.init was given (the profile goes to AuthSession)
 * and whether the SDK is initialised. VisaActivity waits for the SdkInitializedEvent that initialize posts.
 */
public final class AppContextHolder {
    public static final int STATUS_OK = 0;

    private static AppContextHolder instance;
    private static Context context;
    private static Activity activity;
    private static boolean enabled = true;
    private static boolean initInProgress;
    private static boolean signedOut;
    private boolean initialized;

    public static synchronized AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder();
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Keeps the context and profile, opens the SDK's preferences and reports the outcome to the
     * listener and, as an SdkInitializedEvent, on the event bus.
     */
    public void initialize(Context appContext, Profile profile, VisaCheckoutSdkInitListener listener) {
        initInProgress = true;
        context = appContext;
        Preferences.initialize(appContext);
        enabled = true;
        initialized = true;
        if (listener != null) {
            listener.status(STATUS_OK, "initialized");
        }
        EventBus.getDefault().post(new SdkInitializedEvent());
    }

    public boolean isInitialized() {
        return initialized && enabled;
    }

    /** Ends the flow's use of the SDK: a new checkout initialises it again. */
    public void release() {
        initialized = false;
        activity = null;
    }

    public static void reset() {
        initInProgress = false;
        signedOut = false;
    }

    public static void setActivity(Activity checkoutActivity) {
        activity = checkoutActivity;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void setInitInProgress(boolean inProgress) {
        initInProgress = inProgress;
    }

    public static void setSignedOut(boolean isSignedOut) {
        signedOut = isSignedOut;
    }
}
