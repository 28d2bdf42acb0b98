package com.pelvinex.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import de.greenrobot.event.EventBus;

/**
 * Takes the one-time code sent for the context key: Verify checks it, Resend asks for a new one.
 */
public class OtpDialogFragment extends CheckoutFragment {

    public static OtpDialogFragment newInstance(String contextKey, boolean firstCode) {
        OtpDialogFragment fragment = new OtpDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("contextKey", contextKey);
        arguments.putBoolean("firstCode", firstCode);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final String contextKey = getArguments().getString("contextKey");
        PlainScreen screen = new PlainScreen(getActivity());
        screen.text(getArguments().getBoolean("firstCode") ? "Enter the code we sent you." : "We sent you a new code.");
        final EditText code = screen.field("Code");
        screen.button("Verify").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginManager.getInstance().validateOtp(contextKey, code.getText().toString().trim());
            }
        });
        screen.button("Resend code").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new LoginOtpResendEvent(contextKey));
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
        return OtpDialogFragment.class.getCanonicalName();
    }
}
