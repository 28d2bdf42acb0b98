/*
 * Shows a non-cancelable alert whose two buttons report the user's choice to the hosting activity
 * through BlackCarListener. newInstance stores the title in the arguments, onAttach casts the
 * activity to the listener, and onCreate reads the title back. onCreateDialog then builds the
 * alert and wires each button to a forwarder that calls onContinueClicked or onChangeClicked. The
 * title is the alert title and also the format argument of the message and the continue label.
 */
package br.com.bravono.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import br.com.bravono.R;

/**
 * Asks the user to confirm a payment change that affects the black car option.
 */
@SuppressWarnings("JavaDoc")
public class BlackCarDialog extends AppCompatDialogFragment {
    /**
     * Argument key under which newInstance stores the title and onCreate reads it back.
     */
    public static final String KEY_TITLE = "title";

    private BlackCarListener listener;
    private String title;

    /**
     * @param title The title will be shown into the dialog/alert view.
     * @return new instance of BlackCarDialog
     */
    public static BlackCarDialog newInstance(final String title) {
        final BlackCarDialog dialog = new BlackCarDialog();
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        try {
            // An activity that does not implement BlackCarListener makes attach fail with
            // IllegalArgumentException, so every button handler can rely on a listener being set.
            listener = (BlackCarListener) activity;
        } catch (final ClassCastException e) {
            throw new IllegalArgumentException(String.format("The %s must implement the %s interface.",
                    activity.getClass().getSimpleName(),
                    BlackCarListener.class.getSimpleName()));
        }

    }

    @Override
    public void onCreate(final Bundle savedState) {
        super.onCreate(savedState);

        final Bundle args = getArguments();
        title = args.getString(KEY_TITLE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedState) {
        // The title fills the placeholder of the continue label.
        final String positiveText = getString(R.string.continue_with_black_car, title);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setCancelable(false)
                .setMessage(getString(R.string.black_car_warning_message_change_payment, title))
                .setPositiveButton(positiveText, BlackCarContinueForwarder.create(this))
                .setNegativeButton(R.string.change_anyway, BlackCarChangeForwarder.create(this))
                .create();

        dialog.setCanceledOnTouchOutside(false);
        // The alert ignores outside touches and the fragment is made non-cancelable, so back
        // cannot close it and one of the two buttons must be chosen.
        setCancelable(false);

        return dialog;
    }

    @SuppressWarnings("unused")
    void onContinueClicked(final DialogInterface dialog, final int which) {
        listener.onContinue();
    }

    @SuppressWarnings("unused")
    void onChangeClicked(final DialogInterface dialog, final int which) {
        listener.onChange();
    }


    public interface BlackCarListener {
        void onContinue();

        void onChange();
    }
}
