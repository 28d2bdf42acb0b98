/*
 * Shows a one-button alert whose title and message come either as plain strings or as string
 * resource ids stored in the fragment arguments. When it attaches, it finds its listener: the
 * parent fragment if there is one, otherwise the host context. In onCreate it turns the arguments
 * into text. When OK is tapped, the listener gets a caller-chosen request code together with the
 * original arguments. The request code is set by showDialog and kept across recreation through the
 * saved instance state.
 */
package br.com.bravono.ride.request.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import br.com.bravono.R;

public class AlertMessageDialog extends AppCompatDialogFragment {
    public static final String ARG_TITLE = "title";
    public static final String ARG_TITLE_ID = "title_id";
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_MESSAGE_ID = "message_id";
    /**
     * This key is private because it is used only in the saved-state bundle and never in the
     * arguments.
     */
    private static final String ARG_REQUEST_CODE = "request_code";

    private String title;
    private String message;
    private MessageDialogListener listener;
    /**
     * Stays 0 unless showDialog is used. It is not part of the arguments, so onSaveInstanceState
     * must carry it, or a recreated dialog would report 0.
     */
    private int requestCode = 0;

    public static AlertMessageDialog newInstanceFromMessageId(int messageId) {
        // A title id of 0 means no title, because onCreate resolves only ids greater than zero.
        return newInstanceFromResourceIds(0, messageId);
    }

    public static AlertMessageDialog newInstanceFromResourceIds(int titleId, int messageId) {
        AlertMessageDialog fragment = new AlertMessageDialog();
        Bundle b = new Bundle();
        b.putInt(ARG_TITLE_ID, titleId);
        b.putInt(ARG_MESSAGE_ID, messageId);
        fragment.setArguments(b);
        return fragment;
    }

    public static AlertMessageDialog newInstanceFromMessage(String message) {
        // With a null title, onCreate falls back to ARG_TITLE_ID. That key is absent here, so
        // getInt returns 0 and no title is shown.
        return newInstance(null, message);
    }

    public static AlertMessageDialog newInstance(String title, String message) {
        AlertMessageDialog fragment = new AlertMessageDialog();
        Bundle b = new Bundle();
        b.putString(ARG_TITLE, title);
        b.putString(ARG_MESSAGE, message);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment takes precedence, so a dialog shown from a child fragment manager
        // reports to that fragment rather than to the activity.
        Fragment parentFragment = getParentFragment();
        if(parentFragment != null) {
            try {
                listener = (MessageDialogListener)parentFragment;
            } catch(ClassCastException ex) {
                // The ClassCastException is turned into an IllegalArgumentException that names
                // both the host class and the required interface.
                throw new IllegalArgumentException("The " + parentFragment.getClass().getSimpleName() + " must implement the " + MessageDialogListener.class.getSimpleName() + " interface.");
            }
        } else {
            try {
                listener = (MessageDialogListener)context;
            } catch(ClassCastException ex) {
                throw new IllegalArgumentException("The " + context.getClass().getSimpleName() + " must implement the " + MessageDialogListener.class.getSimpleName() + " interface.");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // An explicit string wins over a resource id. For example, newInstance("Hi", null) shows
        // "Hi" and never reads ARG_TITLE_ID.
        this.title = args.getString(ARG_TITLE);
        if(this.title == null) {
            final int titleId = args.getInt(ARG_TITLE_ID);
            if(titleId > 0) {
                this.title = getString(titleId);
            }
        }
        this.message = args.getString(ARG_MESSAGE);
        if(this.message == null) {
            // A message id of 0 or less leaves the message null, and the builder then shows no
            // message body.
            final int messageId = args.getInt(ARG_MESSAGE_ID);
            if(messageId > 0) {
                this.message = getString(messageId);
            }
        }
        if(savedInstanceState != null) {
            // Restores the code that showDialog set before the fragment was recreated.
            requestCode = savedInstanceState.getInt(ARG_REQUEST_CODE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Hands back the fragment's own arguments, so the listener can read
                        // ARG_TITLE or ARG_MESSAGE to tell which alert was answered.
                        listener.onDialogResult(requestCode, getArguments());
                    }
                })
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves requestCode because it lives only in a field and would otherwise be lost on
        // recreation.
        outState.putInt(ARG_REQUEST_CODE, requestCode);
    }

    public void showDialog(FragmentManager fm, String tag, int requestCode) {
        // Assigned before show() so that the value is in place for any later save and for the OK
        // click.
        this.requestCode = requestCode;
        this.show(fm, tag);
    }

    public interface MessageDialogListener {
        void onDialogResult(int requestCode, Bundle data);
    }
}
