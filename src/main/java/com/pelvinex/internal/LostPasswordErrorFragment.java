/*
 * Builds a one-message PlainScreen from the "errorMessage" argument, with a Sign in button that
 * starts a sign-in transition on the flow state machine. Back pops one entry.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows why the password could not be reset (the "errorMessage" string resource); Sign in goes
 * back to the sign-in screen.
 */
public class LostPasswordErrorFragment extends CheckoutFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PlainScreen screen = new PlainScreen(getActivity());
        // getInt gives 0 when the key is absent; only a positive id is looked up, so otherwise the
        // line stays empty.
        int message = getArguments().getInt("errorMessage");
        screen.text(message > 0 ? getString(message) : "");
        screen.button("Sign in").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same sign-in event SdkConfigurator sends to start a flow.
                FlowStateMachine.INSTANCE.transition(new SignInEvent(null, false));
            }
        });
        rootView = screen.getRoot();
        return rootView;
    }

    @Override
    public void onBackRequested() {
        getVisaActivity().popBackOnce();
    }

    @Override
    public String getScreenTag() {
        return LostPasswordErrorFragment.class.getCanonicalName();
    }
}
