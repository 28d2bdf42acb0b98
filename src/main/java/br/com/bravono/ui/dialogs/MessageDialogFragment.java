/*
 * Shows a message with one OK button; the text goes through the fragment's arguments, so a
 * recreated fragment shows it again, and each dismissal notifies the host activity when it
 * implements Callback.
 */
package br.com.bravono.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import br.com.bravono.R;

/**
 * A message with an OK button. Its host activity, when it is a Callback, is told once the message
 * was dismissed.
 */
public class MessageDialogFragment extends AppCompatDialogFragment {
    private static final String MESSAGE_KEY = "message";

    public static MessageDialogFragment newInstance(String message) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_KEY, message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has no listener: a tap only closes the dialog, which then reaches
        // onDismiss like any other way out.
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString(MESSAGE_KEY))
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A host that does not implement Callback is simply not told.
        if (getActivity() instanceof Callback) {
            ((Callback) getActivity()).onDismissed();
        }
    }

    public interface Callback {
        void onDismissed();
    }
}
