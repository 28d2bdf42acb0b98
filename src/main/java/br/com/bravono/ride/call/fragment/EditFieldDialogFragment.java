/*
 * Shows a titled dialog with one editable text field and hands the confirmed text to whichever
 * host implements TextConfirmListener. newInstance stores the title and starting text as
 * arguments. onAttach picks the parent fragment, or else the context, as the listener.
 * onCreateDialog builds an AlertDialog whose confirm button reaches onPositiveClick through
 * EditFieldClickListener. When arguments are set, the confirm button is disabled during editing
 * whenever the trimmed text is empty.
 */
package br.com.bravono.ride.call.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import br.com.bravono.R;

public class EditFieldDialogFragment extends AppCompatDialogFragment {
    private static final String TITLE_KEY = "argument_title";
    private static final String MESSAGE_KEY = "argument_message";

    public interface TextConfirmListener {
        void onTextConfirmed(String text);
    }

    private TextConfirmListener textListener;

    /**
     * Because the title and text are kept as arguments, they are read again when the fragment is
     * recreated from saved state.
     */
    public static EditFieldDialogFragment newInstance(String title, String message) {
        final EditFieldDialogFragment fragment = new EditFieldDialogFragment();
        final Bundle arguments = new Bundle();

        arguments.putString(TITLE_KEY, title);
        arguments.putString(MESSAGE_KEY, message);

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment takes precedence over the activity. Whichever is chosen must implement
        // TextConfirmListener, or the cast throws ClassCastException.
        final Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            textListener = (TextConfirmListener) parentFragment;

        } else {
            textListener = (TextConfirmListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final View content = View.inflate(getContext(), R.layout.dialog_edit_field, null);
        String title = null;

        final EditText editText = (EditText) content.findViewById(R.id.dialog_edit_field_value);

        // Without arguments, the title stays null, the field starts empty and no watcher is added,
        // so the confirm button's enabled state never changes.
        if (getArguments() != null) {
            title = getArguments().getString(TITLE_KEY, "");
            editText.setText(getArguments().getString(MESSAGE_KEY, ""));
            editText.requestFocus();
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // getDialog returns the AlertDialog built below, so the cast holds. For
                    // example, typing "  " trims to length 0 and disables the button, while " a"
                    // enables it.
                    Button okButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);

                    if (s.toString().trim().length() == 0) {
                        okButton.setEnabled(false);
                    } else {
                        okButton.setEnabled(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        final Dialog dialog =
                new AlertDialog.Builder(getActivity())
                        .setView(content)
                        .setTitle(title)
                        .setPositiveButton(R.string.confirm, EditFieldClickListener.create(this, editText))
                        .setNegativeButton(R.string.cancel, null)
                        .create();

        // Asks for the soft keyboard to show with the window, alongside the focus requested on the
        // field.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        return dialog;
    }

    /**
     * Reads the field's text at the moment of the click and passes it untrimmed to the listener
     * chosen in onAttach.
     */
    void onPositiveClick(final EditText editText, final DialogInterface dialogInterface, final int i) {
        textListener.onTextConfirmed(editText.getText().toString());
    }

    /**
     * The tag is the class's simple name, "EditFieldDialogFragment".
     */
    public void show(final FragmentManager fm) {
        super.show(fm, EditFieldDialogFragment.class.getSimpleName());
    }
}
