/*
 * Builds a confirmation dialog whose positive button calls requestBooking on the host activity,
 * which must implement Listener or the cast throws ClassCastException. The negative button only
 * dismisses.
 */
package br.com.bravono.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import br.com.bravono.R;

/**
 * Asks the user to confirm the booking; the positive answer goes to the activity's Listener.
 */
public class BookingConfirmationDialog extends AppCompatDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.book_ride_confirm_message)
                .setPositiveButton(R.string.book_ride_confirm, (dialog, which) -> ((Listener) getActivity()).requestBooking())
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /**
     * Implemented by the activity hosting this dialog, and cast from getActivity() at click time.
     */
    public interface Listener {
        void requestBooking();
    }
}
