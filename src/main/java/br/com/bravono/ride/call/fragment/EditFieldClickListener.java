/*
 * Adapts the edit dialog's positive button to EditFieldDialogFragment: the fragment and the text
 * field are captured when the listener is made, and each click forwards the field, the clicked
 * dialog and the button index to onPositiveClick.
 */
package br.com.bravono.ride.call.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

final class EditFieldClickListener implements DialogInterface.OnClickListener {
    private final EditFieldDialogFragment dialog;
    private final EditText editText;

    private EditFieldClickListener(EditFieldDialogFragment dialog, EditText editText) {
        this.dialog = dialog;
        this.editText = editText;
    }

    public static DialogInterface.OnClickListener create(EditFieldDialogFragment dialog,
                                                         EditText editText) {
        return new EditFieldClickListener(dialog, editText);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.onPositiveClick(editText, dialog, which);
    }
}
