/*
 * Tells the user a ride request failed and offers two ways forward. The neutral OK button asks the
 * listener to retry, and the positive button asks it to open the filter editor. Both buttons reach
 * the listener through small relay classes that call onNeutralClick and onPositiveClick.
 */
package br.com.bravono.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import br.com.bravono.R;

public class RideRequestErrorDialog extends AppCompatDialogFragment {

    private RideRequestErrorListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The parent fragment is checked first and the activity only when there is none. A host
        // without RideRequestErrorListener makes attaching fail with an IllegalArgumentException
        // naming that host's class.
        Fragment parent = getParentFragment();
        if (parent != null) {
            try {
                listener = (RideRequestErrorListener) parent;
            }
            catch (ClassCastException e) {
                throw new IllegalArgumentException("The " + parent.getClass().getSimpleName() + " must implement the " +
                        RideRequestErrorListener.class.getSimpleName() + " interface.");
            }
        }
        else {
            try {
                listener = (RideRequestErrorListener) activity;
            }
            catch (ClassCastException e) {
                throw new IllegalArgumentException("The " + activity.getClass().getSimpleName() + " must implement the " +
                        RideRequestErrorListener.class.getSimpleName() + " interface.");
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Neither relay dismisses; the AlertDialog closes itself after any of its buttons is
        // tapped.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                            .setTitle(R.string.ride_request_error_title)
                                            .setMessage(R.string.ride_request_error_message)
                                            .setCancelable(false)
                                            .setNeutralButton(R.string.ok, RideRequestErrorNeutralClickListener.create(this))
                                            .setPositiveButton(R.string.search_taxi_ride_filters_edit_filter, RideRequestErrorPositiveClickListener.create(this))
                                            .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    public interface RideRequestErrorListener {

        void onRetryRequested();
        void onEditFiltersRequested();
    }

    void onNeutralClick(DialogInterface dialog, int which) {

        // The OK-labelled neutral button maps to onRetryRequested rather than to a plain close.
        listener.onRetryRequested();
    }

    void onPositiveClick(DialogInterface dialog, int which) {

        // The positive button, labelled with the edit-filter string, maps to
        // onEditFiltersRequested.
        listener.onEditFiltersRequested();
    }
}
