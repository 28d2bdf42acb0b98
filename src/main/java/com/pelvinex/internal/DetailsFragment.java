/*
 * Builds a plain screen that asks the user to confirm card and address details, and moves the flow
 * to the review when Continue is tapped. The user name travels in the fragment arguments, so it is
 * restored when the framework recreates the fragment. Back asks to confirm leaving the flow
 * instead of popping.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Asks the user to confirm the card and address details of the account before the review.
 */
public class DetailsFragment extends CheckoutFragment {

    public static DetailsFragment newInstance(String username) {
        DetailsFragment fragment = new DetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("username", username);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PlainScreen screen = new PlainScreen(getActivity());
        // Needs the arguments set by newInstance, and reads the name under the same "username"
        // key, so the two key strings must match.
        screen.text("Confirm the card and address details of " + getArguments().getString("username") + ".");
        screen.button("Continue").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlowStateMachine.INSTANCE.transition(new ReviewEvent());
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
        return DetailsFragment.class.getCanonicalName();
    }
}
