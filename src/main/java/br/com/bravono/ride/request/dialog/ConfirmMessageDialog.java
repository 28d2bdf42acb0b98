/*
 * Asks a yes-or-no question. The message comes from the arguments, and the answer is reported to a
 * ConfirmMessageListener. The listener is resolved on attach: the parent fragment if present,
 * otherwise the host context. Two small listener classes route the positive and negative buttons
 * to onPositiveClicked and onNegativeClicked, which call onConfirm and onDecline. No cancel hook
 * is overridden, so dismissing by back press reaches neither callback.
 */
package br.com.bravono.ride.request.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import br.com.bravono.R;
import br.com.bravono.utils.core.StringUtils;

public class ConfirmMessageDialog extends AppCompatDialogFragment {
    public static final String ARG_MESSAGE = "message";

    private ConfirmMessageListener listener;
    private String message;

    public static ConfirmMessageDialog newInstance(String message) {
        ConfirmMessageDialog fragment = new ConfirmMessageDialog();
        Bundle b = new Bundle();
        b.putString(ARG_MESSAGE, message);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        String messageFromArgs = args.getString(ARG_MESSAGE);
        // A null or empty string leaves message null, so the dialog shows only the two buttons.
        if(!StringUtils.isEmpty(messageFromArgs)) {
            this.message = messageFromArgs;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is preferred over the activity, so a dialog nested in a fragment
        // reports to that fragment.
        Fragment parentFragment = getParentFragment();
        if(parentFragment != null) {
            try {
                listener = (ConfirmMessageListener)parentFragment;
            } catch(ClassCastException ex) {
                throw new IllegalArgumentException("The " + parentFragment.getClass().getSimpleName() + " must implement the " + ConfirmMessageListener.class.getSimpleName() + " interface.");
            }
        } else {
            try {
                listener = (ConfirmMessageListener)context;
            } catch(ClassCastException ex) {
                throw new IllegalArgumentException("The " + context.getClass().getSimpleName() + " must implement the " + ConfirmMessageListener.class.getSimpleName() + " interface.");
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setCancelable is not called here, so this dialog keeps the default cancel behaviour.
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.MESSAGE_ANSWER, ConfirmMessageOkListener.create(this))
                .setNegativeButton(R.string.CLOSE_MESSAGE, ConfirmMessageCancelListener.create(this))
                .create();
    }

    void onPositiveClicked(DialogInterface dialog, int which) {
        // Relies on onAttach having set listener. onAttach throws if the host does not implement
        // the interface, so this is not null once the dialog is shown.
        listener.onConfirm();
    }

    void onNegativeClicked(DialogInterface dialog, int which) {
        listener.onDecline();
    }

    public interface ConfirmMessageListener {
        void onConfirm();

        void onDecline();
    }
}
