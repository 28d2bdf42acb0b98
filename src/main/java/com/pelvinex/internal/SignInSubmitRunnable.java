/*
 * First step of the delayed sign-in started by SignInFragment.signInClicked. It plays the circular
 * reveal on the fragment's circular layout, then posts SignInCompleteRunnable on the root view.
 * The fields are package-visible because SignInCompleteRunnable reads the fragment and password
 * through this object.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.widget.progressbar.CircularLayout;

final class SignInSubmitRunnable implements Runnable {
    final SignInFragment fragment;
    final String password;

    SignInSubmitRunnable(SignInFragment fragment, String password) {
        this.fragment = fragment;
        this.password = password;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.binding.vcoSigninCircularLayout.getViewAnimationUtils().animateCircularReveal(CircularLayout.DURATION_CIRCULAR);
        // The delay is the reveal duration plus its start delay, so the sign-in call and spinner
        // come after the reveal's full time.
        this.fragment.rootView.postDelayed(new SignInCompleteRunnable(this),
                CircularLayout.DURATION_CIRCULAR + CircularLayout.DURATION_CIRCULAR_START_DELAY);
    }
}
