package br.com.bravono.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.digits.sdk.android.AuthCallback;
import com.digits.sdk.android.AuthConfig;
import com.digits.sdk.android.Digits;
import com.digits.sdk.android.DigitsException;
import com.digits.sdk.android.DigitsSession;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Fragment that verifies a phone number through Digits. When attached, {@link
 * PhoneVerificationFragment} looks at its parent Fragment or Activity to see if it implements
 * {@link PhoneVerificationCallback}.
 * The result of verification will then be delivered to either {@link
 * PhoneVerificationCallback#onPhoneVerified(String, String, String)} or {@link
 * PhoneVerificationCallback#onVerificationError()}.
 *
 */
public class PhoneVerificationFragment extends Fragment {

    /**
     * Tag used to find an existing instance, so each FragmentManager holds at most one verifier.
     */
    private static final String TAG = PhoneVerificationFragment.class.getCanonicalName();

    private PhoneVerificationCallback callback;
    private AuthCallback digitsClient;

    /**
     * Gets the {@link PhoneVerificationFragment} of a {@link Fragment}, adding it if needed. Note
     * that the {@link Fragment} should implement {@link PhoneVerificationCallback}.
     *
     * @return instance of {@link PhoneVerificationFragment}
     */
    public static <ParentFragment extends Fragment & PhoneVerificationCallback>
    PhoneVerificationFragment newInstance(
            ParentFragment parentFragment) {
        // The child manager makes the caller this fragment's parent, which is what findCallback
        // checks first.
        final FragmentManager fragmentManager = parentFragment.getChildFragmentManager();
        return findOrAddFragment(fragmentManager);
    }

    /**
     * Gets the {@link PhoneVerificationFragment} of a {@link FragmentActivity}, adding it if
     * needed. Note that the {@link FragmentActivity} should implement
     * {@link PhoneVerificationCallback}.
     *
     * @return instance of {@link PhoneVerificationFragment}
     */
    public static <ParentActivity extends FragmentActivity & PhoneVerificationCallback>
    PhoneVerificationFragment newInstance(
            ParentActivity parentActivity) {
        final FragmentManager fragmentManager = parentActivity.getSupportFragmentManager();
        return findOrAddFragment(fragmentManager);
    }

    /**
     * Reuses the tagged instance if present. A newly added fragment's transaction is executed
     * immediately, so onAttach/onCreate have run and the client is set before it is returned.
     */
    private static PhoneVerificationFragment findOrAddFragment(FragmentManager fm) {
        PhoneVerificationFragment phoneVerificationFragment =
                (PhoneVerificationFragment) fm.findFragmentByTag(TAG);

        if (phoneVerificationFragment == null) {
            phoneVerificationFragment = new PhoneVerificationFragment();
            final FragmentTransaction ft = fm.beginTransaction();
            ft.add(phoneVerificationFragment, TAG);
            ft.commit();
            fm.executePendingTransactions();
        }

        return phoneVerificationFragment;
    }

    /**
     * A parent fragment takes priority over the activity. Returns null when neither implements
     * PhoneVerificationCallback.
     */
    private PhoneVerificationCallback findCallback() {
        PhoneVerificationCallback cb = null;
        Fragment parent = getParentFragment();

        if (parent instanceof PhoneVerificationCallback) {
            cb = (PhoneVerificationCallback) parent;
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof PhoneVerificationCallback) {
                cb = (PhoneVerificationCallback) activity;
            }
        }

        return cb;
    }

    /**
     * The instance is retained across activity recreation, so the callback is looked up again on
     * every attach to point at the current host.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.callback = findCallback();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built once. Because the instance is retained, onCreate is not repeated on configuration
        // change, and the handler reads the callback field that onAttach refreshes.
        this.digitsClient = new AuthCallback() {
            @Override
            public void success(DigitsSession session, String phoneNumber) {
                // A NumberParseException while reading the number is reported as
                // onVerificationError, not as a verified phone.
                try {
                    Digits.clearActiveSession();

                    final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                    final String number = session.getPhoneNumber();

                    final Phonenumber.PhoneNumber phone = phoneNumberUtil.parse(number, "");
                    final String countryCode = "+" + phone.getCountryCode();
                    final String localNumber = String.valueOf(phone.getNationalNumber());
                    final String nationalNumber = phoneNumberUtil.getNationalSignificantNumber(phone);

                    if (callback != null) {
                        callback.onPhoneVerified(countryCode, localNumber, nationalNumber);
                    }
                } catch (NumberParseException npe) {
                    if (callback != null) {
                        callback.onVerificationError();
                    }
                }
            }

            @Override
            public void failure(DigitsException exception) {
                Digits.clearActiveSession();
                if (callback != null) {
                    callback.onVerificationError();
                }
            }

        };

        // Keeps this fragment and its client alive across configuration changes while verification
        // is in progress.
        setRetainInstance(true);
    }

    /**
     * Initiates the request to verify a phone number. This can be used by any component that
     * possesses an instance of PhoneVerificationFragment. The callback instance will be notified
     * when an event has occurred.
     */
    public void startVerification(String msisdn) {
        // Requires onCreate to have run so that digitsClient is set. Results arrive through the
        // callback, not a return value.
        Digits.authenticate(new AuthConfig.Builder()
                .withAuthCallBack(digitsClient)
                .withEmailCollection(false)
                .withPhoneNumber(msisdn)
                .build());
    }

    /**
     * Interface for components that want to receive phone verification information.
     */
    public interface PhoneVerificationCallback {

        /**
         * This method is called when the phone is accepted by the Digits library.
         *
         * @param countryCode The country code.
         * @param msisdn The phone number.
         * @param phoneName The phone number as given by the phone number parser.
         */
        void onPhoneVerified(@NonNull String countryCode, @NonNull String msisdn, @NonNull String phoneName);

        /**
         * This method is called when Digits couldn't verify the phone.
         */
        void onVerificationError();
    }
}
