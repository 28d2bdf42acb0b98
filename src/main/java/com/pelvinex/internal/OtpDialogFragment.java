/*
 * Builds a PlainScreen with a code field, a line for refusals and two buttons for the context key
 * passed to newInstance. Verify hands the key and the trimmed code to LoginManager. Resend posts a
 * LoginOtpResendEvent with that key on the event bus. The fragment listens on the bus only between
 * onResume and onPause, and writes any ErrorEvent into the refusal line.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

/**
 * Takes the one-time code sent for the context key: Verify checks it (a refusal shows its error),
 * Resend asks for a new one.
 */
public class OtpDialogFragment extends CheckoutFragment {
    /**
     * Set in onCreateView, so it exists before the fragment registers for events in onResume.
     */
    private TextView refusal;

    public static OtpDialogFragment newInstance(String contextKey, boolean resent) {
        OtpDialogFragment fragment = new OtpDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("contextKey", contextKey);
        arguments.putBoolean("resent", resent);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final String contextKey = getArguments().getString("contextKey");
        PlainScreen screen = new PlainScreen(getActivity());
        // The "resent" flag only picks the opening sentence.
        screen.text(getArguments().getBoolean("resent") ? "We sent you a new code." : "Enter the code we sent you.");
        final EditText code = screen.field("Code");
        refusal = screen.text("");
        screen.button("Verify").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Surrounding spaces are trimmed; an empty code is still sent.
                LoginManager.getInstance().validateOtp(contextKey, code.getText().toString().trim());
            }
        });
        screen.button("Resend code").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the bus rather than LoginManager, so whatever subscribes to
                // LoginOtpResendEvent decides how to resend.
                EventBus.getDefault().post(new LoginOtpResendEvent(contextKey));
            }
        });
        rootView = screen.getRoot();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration mirrors onPause, so errors posted while the screen is paused are not shown
        // here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /** The code was refused: the error shows under it. */
    public void onEventMainThread(ErrorEvent event) {
        // Skips the update once the fragment is no longer attached to its activity.
        if (isAdded()) {
            // The message id is used as a string resource id.
            refusal.setText(event.getMessageId());
        }
    }

    @Override
    public void onBackRequested() {
        getVisaActivity().popBackOnce();
    }

    @Override
    public String getScreenTag() {
        return OtpDialogFragment.class.getCanonicalName();
    }
}
