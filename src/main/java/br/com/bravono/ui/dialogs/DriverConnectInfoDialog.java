/*
 * Shows an untitled info dialog, inflated from a layout, whose continue button closes it and asks
 * the listener to continue. The listener is the parent fragment when the dialog is nested in one,
 * and the activity otherwise. Every dismissal, whether through continue or any other way, also
 * reports onDismissed.
 */
package br.com.bravono.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import br.com.bravono.R;

public class DriverConnectInfoDialog extends AppCompatDialogFragment {

    private DriverConnectInfoListener listener;

    public interface DriverConnectInfoListener {

        void onContinueRequested();
        void onDismissed();
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        // The parent fragment takes precedence over the activity. Whichever host is picked must
        // implement DriverConnectInfoListener, or attaching fails with an IllegalArgumentException
        // naming that host's class.
        Fragment parent = getParentFragment();
        if (parent != null) {
            try {
                listener = (DriverConnectInfoListener) parent;
            }
            catch (ClassCastException e) {
                throw new IllegalArgumentException("The " + parent.getClass().getSimpleName() + " must implement the " +
                                                   DriverConnectInfoListener.class.getSimpleName() + " interface.");
            }
        }
        else {
            try {
                listener = (DriverConnectInfoListener) activity;
            }
            catch (ClassCastException e) {
                throw new IllegalArgumentException("The " + activity.getClass().getSimpleName() + " must implement the " +
                                                   DriverConnectInfoListener.class.getSimpleName() + " interface.");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A theme of 0 keeps the default dialog theme; only the title area is removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_driver_connect_info, container, false);

        Button btContinue = (Button) view.findViewById(R.id.continue_button);
        btContinue.setOnClickListener(ViewClickForwarder.create(this));

        return view;
    }

    void onContinueClicked(View view) {

        // One continue tap produces two callbacks: onContinueRequested from here and onDismissed
        // from onDismiss once the dismissal runs. The listener has to cope with receiving both.
        dismiss();
        listener.onContinueRequested();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // super.onDismiss runs first, so the fragment's own dismissal handling happens before the
        // listener reacts.
        super.onDismiss(dialog);
        listener.onDismissed();
    }
}
