/*
 * Runs the password sign-in once the reveal scheduled by SignInSubmitRunnable has had time to
 * play. It tags analytics with the password sign-in type and signs in with the remembered username
 * and the parent's password. It then records the button click and swaps the continue label for the
 * spinner.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.utils.AnalyticsKey;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.Preferences;

final class SignInCompleteRunnable implements Runnable {
    private SignInSubmitRunnable parent;

    SignInCompleteRunnable(SignInSubmitRunnable parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AnalyticsTracker.getInstance();
        AnalyticsTracker.setDimension(AnalyticsKey.SIGN_IN_TYPE, AnalyticsValues.SignInType.PASSWORD.getName());
        // The username comes from preferences with a null default when none was remembered; the
        // password is the one captured when signInClicked ran.
        LoginManager.getInstance().signIn(Preferences.getInstance().getString("vco_rememberedUsername", null), this.parent.password);
        AnalyticsTracker.getInstance().trackButtonClick(AnalyticsValues.IntegrationSdkType.SIGN_IN);
        // SignInFragment.onEvent stops this spinner and restores the button label when a
        // SignInResultEvent arrives.
        this.parent.fragment.binding.vcoSignInBtnContinue.setText("");
        this.parent.fragment.binding.spinner.startAnimation();
    }
}
