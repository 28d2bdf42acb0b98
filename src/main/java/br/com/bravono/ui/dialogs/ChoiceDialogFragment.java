package br.com.bravono.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import br.com.bravono.R;

/**
 * A yes/no question about cancelling the ride. The answer goes to the parent fragment's Listener: yes cancels the
 * ride, no keeps it, closing the dialog otherwise dismisses the question.
 */
public class ChoiceDialogFragment extends AppCompatDialogFragment {
    private static final String MESSAGE_KEY = "message_id";

    private boolean answered;

    public static ChoiceDialogFragment newInstance(int messageId) {
        ChoiceDialogFragment fragment = new ChoiceDialogFragment();
        Bundle args = new Bundle();
        args.putInt(MESSAGE_KEY, messageId);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getInt(MESSAGE_KEY))
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    answered = true;
                    getListener().cancelRide();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> {
                    answered = true;
                    getListener().onCancelConfirmed();
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!answered && getParentFragment() != null) {
            getListener().onCancelDismissed();
        }
    }

    private Listener getListener() {
        return (Listener) getParentFragment();
    }

    public interface Listener {
        void cancelRide();

        void onCancelConfirmed();

        void onCancelDismissed();
    }
}
