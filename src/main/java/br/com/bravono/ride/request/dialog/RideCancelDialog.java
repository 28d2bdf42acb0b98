/*
 * Shows a ride-cancel alert that cannot be dismissed without a choice, and passes the button
 * pressed to a listener. onAttach finds the listener first, and onCreateDialog then wires each of
 * the two buttons to one listener method. The listener is the parent fragment when there is one,
 * otherwise the host context. The dialog fails fast with IllegalArgumentException if that object
 * does not implement RideCancelListener.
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

public class RideCancelDialog
        extends AppCompatDialogFragment
{
    /**
     * Host callbacks: the positive button calls onRetry and the negative button calls
     * onCancelRide.
     */
    public interface RideCancelListener
    {
        void onRetry();

        void onCancelRide();
    }

    private RideCancelListener listener;

    @Override public void onAttach (Context context)
    {
        super.onAttach(context);
        // A parent fragment wins over the activity, so a dialog shown from a child fragment
        // manager reports to that fragment even if the activity also implements the interface.
        Fragment parent = getParentFragment();
        if (parent != null)
        {
            try
            {
                listener = (RideCancelListener) parent;
            }
            catch (ClassCastException e)
            {
                // Turns the cast failure into an error that names the host class, so a host that
                // doesn't implement the listener fails at attach time instead of on the first
                // click.
                throw new IllegalArgumentException(
                        "The " + parent.getClass().getSimpleName()
                                + " must implement the " + RideCancelListener.class.getSimpleName() + " interface.");
            }
        }
        else
        {
            try
            {
                listener = (RideCancelListener) context;
            }
            catch (ClassCastException e)
            {
                throw new IllegalArgumentException(
                        "The " + context.getClass().getSimpleName() + " must implement the "
                                + RideCancelListener.class.getSimpleName() + " interface.");
            }
        }
    }

    /**
     * The fragment's cancelable flag and setCanceledOnTouchOutside(false) keep back presses and
     * outside taps from closing the dialog, so the choice is left to the two buttons.
     */
    @NonNull @Override public Dialog onCreateDialog (Bundle savedInstanceState)
    {
        setCancelable(false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.search_taxi_cancel_ride)
                .setMessage(R.string.dialog_ride_canceled_detail)
                .setCancelable(false)
                .setPositiveButton(R.string.try_again, new DialogInterface.OnClickListener()
                {
                    @Override public void onClick (DialogInterface dialog, int which)
                    {
                        // AlertDialog dismisses itself after either button, so each handler only
                        // forwards the choice.
                        listener.onRetry();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
                {
                    @Override public void onClick (DialogInterface dialog, int which)
                    {
                        listener.onCancelRide();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
