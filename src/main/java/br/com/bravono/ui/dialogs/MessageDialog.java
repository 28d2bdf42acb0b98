/*
 * Shows a one-button alert with an optional title and a message. Each can be given as a literal
 * string or as a string resource id stored in the arguments. onCreate resolves them: a literal
 * string wins, and otherwise an id above zero is looked up.
 */
package br.com.bravono.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import br.com.bravono.R;

public class MessageDialog extends AppCompatDialogFragment {

    public static final String TITLE_KEY = "title";
    public static final String TITLE_ID_KEY = "title_id";
    public static final String MESSAGE_KEY = "message";
    public static final String MESSAGE_ID_KEY = "message_id";

    private String title;
    private String message;

    public static MessageDialog newInstance(int messageId) {

        // A title id of 0 means no title, because onCreate only resolves ids above zero.
        return newInstance(0, messageId);
    }

    public static MessageDialog newInstance(int titleId, int messageId) {

        MessageDialog frag = new MessageDialog();

        Bundle args = new Bundle();
        args.putInt(TITLE_ID_KEY, titleId);
        args.putInt(MESSAGE_ID_KEY, messageId);
        frag.setArguments(args);

        return frag;
    }

    public static MessageDialog newInstance(String message) {

        // The title string is stored as null, and the title id key is absent, so getInt returns 0
        // and the title stays null.
        return newInstance(null, message);
    }

    public static MessageDialog newInstance(String title, String message) {

        MessageDialog frag = new MessageDialog();

        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(MESSAGE_KEY, message);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        title = args.getString(TITLE_KEY);

        // Example: newInstance(someId) stores titleId 0 and messageId someId. The title string is
        // null and titleId 0 fails the check below, so the title stays null while the message is
        // resolved from someId.
        if (title == null) {

            int titleId = args.getInt(TITLE_ID_KEY);

            if (titleId > 0) {

                title = getString(titleId);
            }
        }

        message = args.getString(MESSAGE_KEY);

        if (message == null) {

            int messageId = args.getInt(MESSAGE_ID_KEY);

            if (messageId > 0) {

                message = getString(messageId);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new AlertDialog.Builder(getActivity())
                              .setTitle(title)
                              .setMessage(message)
                              .setPositiveButton(R.string.ok, null)
                              .create();
    }
}
