/*
 * Asks the user to rate the app using three buttons. Each button sets the open-store flag through
 * AppPreferences.setOpenPlayStore(true), logs a survey receipt with its own label, and reports an
 * Option to an optional listener. Only the rate button opens the store listing. The listener hears
 * at most one option, because notifyListener clears it after use.
 */
package br.com.bravono.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import br.com.bravono.R;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.utils.AppPreferences;
import br.com.bravono.utils.AppUtils;

public class RateDialogFragment extends AppCompatDialogFragment {

    private OnRateOptionListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Not cancelable, so the back key cannot close the dialog; it closes through one of its
        // three buttons.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.share_your_love)
                .setMessage(R.string.message_play_store_rating)
                .setCancelable(false)
                .setPositiveButton(R.string.rate_it, RateUsClickListener.create(this))
                .setNegativeButton(R.string.search_taxi_cancel, NoThanksClickListener.create(this))
                .setNeutralButton(R.string.later, RemindLaterClickListener.create(this))
                .create();
    }

    void onRateUsClicked(DialogInterface dialog, int which) {
        AppUtils.openOwnStoreListing(getActivity());
        AppPreferences.setOpenPlayStore(getActivity(), true);
        notifyListener(Option.ACCEPT);
        EasyTracker.getInstance().trackSurveyReceipt("Rate Us");
    }

    void onNoThanksClicked(DialogInterface dialog, int which) {
        AppPreferences.setOpenPlayStore(getActivity(), true);
        notifyListener(Option.DENY);
        EasyTracker.getInstance().trackSurveyReceipt("No Thanks");
    }

    void onRemindLaterClicked(DialogInterface dialog, int which) {
        // Here the listener hears LATER before the preference is written, the reverse of the other
        // two handlers; the flag ends up true either way.
        notifyListener(Option.LATER);
        AppPreferences.setOpenPlayStore(getActivity(), true);
        EasyTracker.getInstance().trackSurveyReceipt("Remind Me Later");
    }

    /**
     * Optional: if it is never set, the button handlers still write the preference and track the
     * receipt, but report nothing.
     */
    public void setListener(OnRateOptionListener listener) {
        this.listener = listener;
    }

    // Notifies the listener once, then drops it
    private void notifyListener(Option option) {
        if (listener != null) {
            listener.onOptionSelected(option);
            listener = null;
        }
    }

    public enum Option {
        ACCEPT, DENY, LATER
    }

    public interface OnRateOptionListener {
        void onOptionSelected(Option option);
    }
}
