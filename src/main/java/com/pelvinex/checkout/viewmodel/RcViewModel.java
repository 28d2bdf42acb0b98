package com.pelvinex.checkout.viewmodel;

import android.content.Context;

import com.pelvinex.checkout.model.walletservices.external.common.Address;
import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;

/**
 * The express review-and-confirm screen's state: the card and shipping address to confirm; its
 * pay button is handed to the screen.
 */
public class RcViewModel {

    /** The screen that acts on the pay button. */
    public interface RcViewModelCallbackListener {
        void payButtonClick();
    }

    private final WalletCard card;
    private final Address shippingAddress;
    private RcViewModelCallbackListener listener;

    public RcViewModel(Context context, WalletCard card, Address shippingAddress) {
        this.card = card;
        this.shippingAddress = shippingAddress;
    }

    public void setListener(RcViewModelCallbackListener listener) {
        this.listener = listener;
    }

    /** The card's nickname, else its display name, else its last four digits. */
    public String getCardNickName() {
        if (card == null) {
            return "";
        }
        if (card.getNickname() != null) {
            return card.getNickname();
        }
        return card.getDisplayName() != null ? card.getDisplayName() : card.getLastFour();
    }

    public void payClicked() {
        if (listener != null) {
            listener.payButtonClick();
        }
    }
}
