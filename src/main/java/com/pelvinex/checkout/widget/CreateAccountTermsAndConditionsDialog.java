/*
 * Builds an OK/Cancel alert whose code and two string resource ids come from the fragment's
 * arguments. Pressing OK posts the code on the default EventBus, and Cancel only closes the
 * dialog.
 */
package com.pelvinex.checkout.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.pelvinex.internal.IntHolder;

import de.greenrobot.event.EventBus;

/**
 * A terms dialog of account creation (title and message resources); accepting posts its code as
 * an IntHolder, which the create-account screen answers.
 */
public class CreateAccountTermsAndConditionsDialog extends DialogFragment {

    /**
     * The values go into the arguments bundle rather than fields, so they are still there when the
     * framework recreates the fragment.
     */
    public static CreateAccountTermsAndConditionsDialog newInstance(int code, int titleId, int messageId) {
        CreateAccountTermsAndConditionsDialog dialog = new CreateAccountTermsAndConditionsDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("code", code);
        arguments.putInt("titleId", titleId);
        arguments.putInt("messageId", messageId);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read once into a final local so the anonymous listener can capture it. The title and
        // message are resource ids and must name valid strings.
        final int code = getArguments().getInt("code");
        // Cancel has a null listener, so it dismisses the dialog and posts nothing.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getInt("titleId"))
                .setMessage(getArguments().getInt("messageId"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Every dialog of this class posts the same IntHolder type, so subscribers
                        // tell dialogs apart only by the code.
                        EventBus.getDefault().post(new IntHolder(code));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
