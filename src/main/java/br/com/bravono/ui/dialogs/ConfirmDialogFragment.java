/*
 * Shows a yes/no confirmation whose optional title and message are given as string resource ids.
 * It reports one of three outcomes to whichever listener hosts it: the parent fragment if the
 * dialog is nested, otherwise the activity. The button handlers set answered before notifying,
 * which lets onDestroyView tell a button choice from a plain teardown. A dismiss listener from
 * DismissRelay is also installed, and onDialogDismissed reports onCancelled. Instances need the
 * arguments set by newInstance, because onCreate reads them without a null check.
 */
package br.com.bravono.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import br.com.bravono.R;

public class ConfirmDialogFragment extends AppCompatDialogFragment {
    public static final String TITLE_KEY = "title_id";
    public static final String MESSAGE_KEY = "message_id";

    /**
     * Set in onAttach; the button handlers, onDialogDismissed and onDestroyView all call it
     * without a null check.
     */
    private ConfirmDialogListener listener;
    private boolean answered;

    private String title;
    private String message;

    public static ConfirmDialogFragment newInstance(int messageId) {
        // A title id of 0 means no title: onCreate only resolves ids above zero, so title stays
        // null and the dialog shows only the message.
        return newInstance(0, messageId);
    }

    public static ConfirmDialogFragment newInstance(int titleId, int messageId) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();

        args.putInt(TITLE_KEY, titleId);
        args.putInt(MESSAGE_KEY, messageId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Fragment parent = getParentFragment();
        // A parent fragment takes precedence, so a dialog shown from a child fragment manager
        // reports to that fragment even if the activity also implements the listener.
        if (parent != null) {
            try {
                listener = (ConfirmDialogListener) parent;
            } catch (ClassCastException e) {
                throw new IllegalArgumentException("The " + parent.getClass().getSimpleName()
                        + " must implement the " + ConfirmDialogListener.class.getSimpleName() + " interface.");
            }
        } else {
            try {
                listener = (ConfirmDialogListener) activity;
            } catch (ClassCastException e) {
                throw new IllegalArgumentException("The " + activity.getClass().getSimpleName()
                        + " must implement the " + ConfirmDialogListener.class.getSimpleName() + " interface.");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        int titleId = args.getInt(TITLE_KEY);
        if (titleId > 0) {
            title = getString(titleId);
        }

        int messageId = args.getInt(MESSAGE_KEY);
        if (messageId > 0) {
            message = getString(messageId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCancelled fires here only when the dialog goes away without a button choice and not
        // because of a configuration change.
        if (!answered && !getActivity().isChangingConfigurations()) {
            listener.onCancelled();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With setCancelable(false) the back key cannot cancel the dialog, so it closes through
        // its two buttons or through a dismissal, which goes to onDialogDismissed.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.yes_cancel_ride, PositiveClickRelay.create(this))
                .setNegativeButton(R.string.no, NegativeClickRelay.create(this))
                .setOnDismissListener(DismissRelay.create(this))
                .create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    void onPositiveClicked(DialogInterface dialog, int which) {
        // Marked before notifying, so onDestroyView will not also report onCancelled for this
        // answer.
        answered = true;
        listener.onConfirmed();
    }

    void onNegativeClicked(DialogInterface dialog, int which) {
        answered = true;
        listener.onDeclined();
    }

    void onDialogDismissed(DialogInterface dialog) {
        // Reports onCancelled on every dismissal, whether or not answered is set.
        listener.onCancelled();
    }

    /**
     * The G2 waiting screen's confirmation: confirming the payment, or ignoring the question. The
     * dialog itself answers ConfirmDialogListener.
     */
    public interface Callback {
        void confirmPayment();
        void onIgnored();
    }

    public interface ConfirmDialogListener {
        /**
         * onConfirmed and onDeclined follow the positive and negative buttons; onCancelled follows
         * a dismissal, or a teardown without an answer.
         */
        void onConfirmed();
        void onDeclined();
        void onCancelled();
    }
}
