/*
 * Builds a sign-in prompt with one line of text and one button, and picks the wording from a
 * boolean that newInstance stores in the fragment arguments. Continue passes the remembered user
 * name from preferences to the flow state machine as a SignInEvent, and back asks the activity to
 * confirm exit.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinex.checkout.utils.Preferences;

/**
 * Asks the user to sign in again (after the session expired, when the flag is set); Continue
 * starts the sign-in for the remembered user.
 */
public class SignInDialogFragment extends CheckoutFragment {

    public static SignInDialogFragment newInstance(boolean sessionExpired) {
        SignInDialogFragment fragment = new SignInDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("sessionExpired", sessionExpired);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PlainScreen screen = new PlainScreen(getActivity());
        // getArguments() is null unless the fragment was built through newInstance, so any other
        // construction throws here.
        screen.text(getArguments().getBoolean("sessionExpired") ? "Your session expired. Sign in again." : "Sign in to continue.");
        screen.button("Continue").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no user name is remembered, the lookup returns null and the event carries
                // null.
                FlowStateMachine.INSTANCE.transition(new SignInEvent(
                        Preferences.getInstance().getString("vco_rememberedUsername", null), false));
            }
        });
        rootView = screen.getRoot();
        return rootView;
    }

    @Override
    public void onBackRequested() {
        getVisaActivity().confirmExit(screenType);
    }

    @Override
    public String getScreenTag() {
        return SignInDialogFragment.class.getCanonicalName();
    }
}
