/*
 * Shows a PlainScreen with the user name from the fragment's arguments and a button that asks
 * LoginManager to send the code. Back pops one entry off the activity's back stack.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The sign-in needs a one-time code: Send asks the account server to send it to the user.
 */
public class LoginOtpFragment extends CheckoutFragment {

    /**
     * onCreateView reads the "username" argument, so the fragment should be made through this
     * factory.
     */
    public static LoginOtpFragment newInstance(String username) {
        LoginOtpFragment fragment = new LoginOtpFragment();
        Bundle arguments = new Bundle();
        arguments.putString("username", username);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final so the click listener can capture it; the same value is shown and sent.
        final String username = getArguments().getString("username");
        PlainScreen screen = new PlainScreen(getActivity());
        screen.text("To sign in, we send a code to " + username + ".");
        screen.button("Send code").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginManager.getInstance().sendOtpCode(username);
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
        // The canonical class name serves as the screen tag.
        return LoginOtpFragment.class.getCanonicalName();
    }
}
