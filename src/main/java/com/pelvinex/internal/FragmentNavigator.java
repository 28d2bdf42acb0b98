package com.pelvinex.internal;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.pelvinex.checkout.VisaActivity;

/**
 * Base of the SDK's singletons: gives them the SDK's context, lets them drop their state, and
 * keeps the screen the flow showed last.
 */
public abstract class FragmentNavigator {
    private static Fragment currentFragment;

    /** The SDK's context: the checkout activity's while it runs, else the one given at init. */
    protected static Context getContext() {
        Context context = VisaActivity.getVisaActivityContext();
        return context != null ? context : AppContextHolder.getContext();
    }

    public static void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    public static void navigateTo(Fragment fragment) {
        setCurrentFragment(fragment);
    }

    public static void showFragment(Fragment fragment) {
        setCurrentFragment(fragment);
    }

    public static void navigate(Fragment fragment) {
        setCurrentFragment(fragment);
    }

    public void reset() {
    }

    public void clearState() {
    }

    public void onCleared() {
    }
}
