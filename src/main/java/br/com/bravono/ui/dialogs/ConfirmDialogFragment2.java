/*
 * Shows a two-button confirmation and reports the choice to the hosting activity through
 * ConfirmListener. newInstance packs resource ids and a positive label into the arguments, and
 * onCreate resolves the ids into strings. onCreateDialog wires each button to a forwarder that
 * calls back onPositiveClicked or onNegativeClicked. Each handler dismisses the dialog before
 * notifying the listener.
 */
package br.com.bravono.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

/**
 * Confirmation dialog with a positive and a negative button, reporting the choice to the hosting activity.
 */
@SuppressWarnings("JavaDoc")
public class ConfirmDialogFragment2 extends AppCompatDialogFragment {
    /**
     * Argument keys. The title, message and negative label travel as resource ids, while the
     * positive label travels as ready text.
     */
    private static final String KEY_TITLE_ID = "title_id";
    private static final String KEY_MESSAGE_ID = "message_id";
    private static final String KEY_POSITIVE_TEXT = "positive_text";
    private static final String KEY_NEGATIVE_TEXT_ID = "negative_text_id";

    private ConfirmListener listener;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The hosting activity must implement ConfirmListener; any other activity makes attach
            // fail with ClassCastException.
            listener = (ConfirmListener) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException("Activity must implement OnIncompleteAddressDialogListener");
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        final Bundle args = getArguments();
        final int titleId = args.getInt(KEY_TITLE_ID);
        // An id of 0, or a missing key that getInt reads as 0, leaves the title null, so the alert
        // shows no title. The same rule holds for the message and the negative label below.
        if (titleId > 0) {
            title = getString(titleId);
        }

        final int messageId = args.getInt(KEY_MESSAGE_ID);
        if (messageId > 0) {
            message = getString(messageId);
        }

        final int negativeTextId = args.getInt(KEY_NEGATIVE_TEXT_ID);
        if (negativeTextId > 0) {
            negativeText = getString(negativeTextId);
        }

        // Unlike the other three, this is taken as text, so no resource lookup happens.
        positiveText = args.getString(KEY_POSITIVE_TEXT);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedState) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, PositiveClickForwarder.create(this))
                .setNegativeButton(negativeText, NegativeClickForwarder.create(this))
                .create();

        // Outside touches are ignored. Back still cancels the alert, and that calls neither
        // listener method, since only the button handlers reach the listener.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;

    }

    @SuppressWarnings("unused")
    void onPositiveClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.onPositive();
    }

    @SuppressWarnings("unused")
    void onNegativeClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.onNegative();

    }

    /**
     * Pass 0 for any id that should stay unset. For example, newInstance(t, m, "OK", 0) gives a
     * dialog with no negative label.
     */
    public static ConfirmDialogFragment2 newInstance(final int titleId,
                                                     final int messageId,
                                                     final String positiveText,
                                                     final int negativeTextId) {
        final ConfirmDialogFragment2 dialog = new ConfirmDialogFragment2();
        final Bundle args = new Bundle();
        args.putInt(KEY_TITLE_ID, titleId);
        args.putInt(KEY_MESSAGE_ID, messageId);
        args.putString(KEY_POSITIVE_TEXT, positiveText);
        args.putInt(KEY_NEGATIVE_TEXT_ID, negativeTextId);
        dialog.setArguments(args);

        return dialog;
    }


    public interface ConfirmListener {
        void onPositive();

        void onNegative();
    }
}
