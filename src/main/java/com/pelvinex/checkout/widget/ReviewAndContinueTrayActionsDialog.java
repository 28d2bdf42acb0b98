/*
 * Shows a two-item list for the card given to the constructor. The first item moves the flow state
 * machine to editing that card by its id. The second posts a DeleteCardEvent carrying the whole
 * card on the default EventBus. Whichever way the dialog is dismissed, the session's dialog-open
 * flag is cleared.
 */
package com.pelvinex.checkout.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.app.AlertDialog;

import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;
import com.pelvinex.internal.DeleteCardEvent;
import com.pelvinex.internal.EditPaymentInstrumentEvent;
import com.pelvinex.internal.FlowStateMachine;
import com.pelvinex.internal.SessionManager;

import de.greenrobot.event.EventBus;

/**
 * The actions on a card of the review carousel: edit it or remove it.
 */
public class ReviewAndContinueTrayActionsDialog extends DialogFragment {
    private final WalletCard card;

    public ReviewAndContinueTrayActionsDialog(WalletCard card, VisaActivity activity) {
        this.card = card;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(new String[] {"Edit card", "Remove card"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Indexes follow the label array order, so reordering the labels swaps the
                        // actions. Any index other than 0 counts as remove.
                        if (which == 0) {
                            // Editing goes through the state machine with only the id, while
                            // removing is left to an EventBus subscriber.
                            FlowStateMachine.INSTANCE.transition(new EditPaymentInstrumentEvent(card.getId()));
                        } else {
                            EventBus.getDefault().post(new DeleteCardEvent(card));
                        }
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base dismissal on every dismissal, whether an item was chosen or the
        // dialog was cancelled.
        SessionManager.getInstance().setDialogOpen(false);
    }
}
