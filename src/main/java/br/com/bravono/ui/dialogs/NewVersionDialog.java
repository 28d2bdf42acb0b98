/*
 * Asks whether to get the new version. Yes opens the app's own store listing through AppUtils. No
 * passes a null listener, so the alert's default button handling simply closes it.
 */
package br.com.bravono.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import br.com.bravono.R;
import br.com.bravono.utils.AppUtils;

/**
 * Offers the user to get the new version of the app.
 */
public class NewVersionDialog extends AppCompatDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.new_version)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The alert closes itself after the click; this call only launches the
                        // listing from the activity the fragment is attached to.
                        AppUtils.openOwnStoreListing(getActivity());
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();
    }
}
