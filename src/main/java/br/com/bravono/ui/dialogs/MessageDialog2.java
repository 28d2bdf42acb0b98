/*
 * Shows an alert with an optional title and message and a single OK button, and reports the press
 * to a ResultListener with a request code and the dialog's arguments. Factories store the title
 * and message either as text or as resource ids. onCreate resolves them, preferring text over ids,
 * and onCreateDialog builds a non-cancelable alert. The listener is the parent fragment if there
 * is one, otherwise the activity. The request code set by showForResult survives recreation
 * through the saved state.
 */
package br.com.bravono.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import br.com.bravono.R;

/**
 * Simple android dialog wrapper showing an optional title and description.
 */
@SuppressWarnings("JavaDoc")
public class MessageDialog2 extends AppCompatDialogFragment {
    /**
     * Argument keys. They are public, and the whole argument bundle is handed to the listener, so
     * callers can read these entries from the result data. The id keys hold resource ids, with 0
     * meaning none.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_TITLE_ID = "title_id";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_MESSAGE_ID = "message_id";
    /**
     * This key belongs to the saved-state bundle, not the arguments.
     */
    private static final String KEY_REQUEST_CODE = "request_code";

    private String title;
    private String message;
    private ResultListener listener;
    /**
     * Stays 0 unless showForResult sets it.
     */
    private int requestCode = 0;

    public static MessageDialog2 newInstanceWithMessageId(final int messageId) {
        // onCreate skips a title id of 0, so no title is shown.
        return newInstanceWithIds(0, messageId);
    }

    public static MessageDialog2 newInstanceWithIds(final int titleId, final int messageId) {
        final MessageDialog2 dialog = new MessageDialog2();

        final Bundle bundle = new Bundle();
        bundle.putInt(KEY_TITLE_ID, titleId);
        bundle.putInt(KEY_MESSAGE_ID, messageId);
        dialog.setArguments(bundle);

        return dialog;
    }

    public static MessageDialog2 newInstanceWithMessage(final String message) {
        // The null title is stored as null, so onCreate falls back to the absent title id. That id
        // reads as 0, which leaves the title null.
        return newInstanceWithTitleAndMessage(null, message);
    }

    public static MessageDialog2 newInstanceWithTitleAndMessage(final String title, final String message) {
        final MessageDialog2 dialog = new MessageDialog2();

        final Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_MESSAGE, message);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        final Fragment parent = getParentFragment();
        // A parent fragment takes priority over the activity as listener. Whichever is chosen must
        // implement ResultListener, or attach fails with IllegalArgumentException.
        if (parent != null) {
            try {
                listener = (ResultListener) parent;
            } catch (final ClassCastException e) {
                throw new IllegalArgumentException(String.format("The %s must implement the %s interface.",
                        parent.getClass().getSimpleName(),
                        ResultListener.class.getSimpleName()));
            }
        } else {
            try {
                listener = (ResultListener) activity;
            } catch (final ClassCastException e) {
                throw new IllegalArgumentException(String.format("The %s must implement the %s interface.",
                        activity.getClass().getSimpleName(),
                        ResultListener.class.getSimpleName()));
            }
        }

    }

    @Override
    public void onCreate(final Bundle savedState) {
        super.onCreate(savedState);

        final Bundle args = getArguments();
        // Example: newInstanceWithIds(0, id) gives a null title and the message from the resource,
        // while newInstanceWithMessage(text) gives a null title and the given text.
        title = args.getString(KEY_TITLE);
        if (title == null) {
            final int titleId = args.getInt(KEY_TITLE_ID);
            if (titleId > 0) {
                title = getString(titleId);
            }
        }

        message = args.getString(KEY_MESSAGE);
        if (message == null) {
            final int messageId = args.getInt(KEY_MESSAGE_ID);
            if (messageId > 0) {
                message = getString(messageId);
            }
        }

        if (savedState != null) {
            // After recreation this restores the value that showForResult set on the previous
            // instance.
            requestCode = savedState.getInt(KEY_REQUEST_CODE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedState) {
        // Back and outside touches cannot close the alert, so the OK button, which calls the
        // listener, is the only user action that ends it.
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false) // Wir vermeiden das wegtouchen etc
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the outer fragment's arguments as result data, along with whatever
                        // requestCode holds at click time.
                        listener.onResult(requestCode, MessageDialog2.this.getArguments());
                    }
                })
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Request Code sichern
        outState.putInt(KEY_REQUEST_CODE, requestCode);
    }

    public void showForResult(final FragmentManager fragmentManager,
                              final String tag, final int requestCode) {

        // Stored before show, so onCreate and onSaveInstanceState both see it.
        this.requestCode = requestCode;
        show(fragmentManager, tag);
    }

    public interface ResultListener {
        void onResult(final int requestCode, final Bundle resultData);
    }
}
