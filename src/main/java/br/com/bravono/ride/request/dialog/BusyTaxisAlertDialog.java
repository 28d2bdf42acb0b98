/*
 * Asks the user what to do when no taxi is available, with "try again" and "no thanks" buttons.
 * Each button is forwarded to a BusyTaxisListener. That listener is found when the dialog
 * attaches: the parent fragment first, otherwise the host context. The dialog is built
 * non-cancelable and also ignores touches outside its window.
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

public class BusyTaxisAlertDialog extends AppCompatDialogFragment {
    private BusyTaxisListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Looking up the parent fragment first lets a nested fragment receive the callbacks
        // instead of the activity.
        Fragment parentFragment = getParentFragment();
        if(parentFragment != null) {
            try {
                listener = (BusyTaxisListener)parentFragment;
            } catch(ClassCastException ex) {
                // A host that does not implement the interface fails at attach time with a
                // readable message, not later at click time.
                throw new IllegalArgumentException("The " + parentFragment.getClass().getSimpleName() + " must implement the " + BusyTaxisListener.class.getSimpleName() + " interface.");
            }
        } else {
            try {
                listener = (BusyTaxisListener)context;
            } catch(ClassCastException ex) {
                throw new IllegalArgumentException("The " + context.getClass().getSimpleName() + " must implement the " + BusyTaxisListener.class.getSimpleName() + " interface.");
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title, message and button labels are all fixed string resources. No arguments are
        // read.
        final AlertDialog d = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_drivers_busy)
                .setMessage(R.string.dialog_all_taxis_busy)
                .setCancelable(false)
                .setPositiveButton(R.string.try_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // listener was set in onAttach, which runs before the dialog is created.
                        listener.onTryAgain();
                    }
                })
                .setNegativeButton(R.string.dialog_no_thanks, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        listener.onNoThanks();
                    }
                })
                .create();
        // Set on the built dialog, because the builder's cancelable flag does not cover touches
        // outside the window.
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    public interface BusyTaxisListener {
        void onTryAgain();

        void onNoThanks();
    }
}
