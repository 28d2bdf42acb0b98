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
 * ride, no keeps it, closing the dialog otherwise dismisses the question. Without a parent fragment it goes to
 * the host activity's Callback: yes cancels the ride, no or closing the dialog resets the slider that asked.
 */
public class ChoiceDialogFragment extends AppCompatDialogFragment {
    private static final String MESSAGE_KEY = "message_id";
    private static final String POSITIVE_KEY = "positive_id";

    private boolean answered;

    public static ChoiceDialogFragment newInstance(int messageId) {
        ChoiceDialogFragment fragment = new ChoiceDialogFragment();
        Bundle args = new Bundle();
        args.putInt(MESSAGE_KEY, messageId);
        fragment.setArguments(args);
        return fragment;
    }

    /** The question with its own text on the yes button. */
    public static ChoiceDialogFragment newInstance(int messageId, int positiveTextId) {
        ChoiceDialogFragment fragment = newInstance(messageId);
        fragment.getArguments().putInt(POSITIVE_KEY, positiveTextId);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getInt(MESSAGE_KEY))
                .setPositiveButton(getArguments().getInt(POSITIVE_KEY, R.string.yes), (dialog, which) -> {
                    answered = true;
                    if (getParentFragment() == null) {
                        ((Callback) getActivity()).cancelRide();
                    } else {
                        getListener().cancelRide();
                    }
                })
                .setNegativeButton(R.string.no, (dialog, which) -> {
                    answered = true;
                    if (getParentFragment() == null) {
                        ((Callback) getActivity()).resetSlider();
                    } else {
                        getListener().onCancelConfirmed();
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!answered && getParentFragment() != null) {
            getListener().onCancelDismissed();
        } else if (!answered && getActivity() instanceof Callback) {
            ((Callback) getActivity()).resetSlider();
        }
    }

    private Listener getListener() {
        return (Listener) getParentFragment();
    }

    public interface Callback {
        void cancelRide();

        void resetSlider();
    }

    public interface Listener {
        void cancelRide();

        void onCancelConfirmed();

        void onCancelDismissed();
    }
}
