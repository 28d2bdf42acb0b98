package com.pelvinex.checkout.response.walletservice;

import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;

/**
 * The wallet service's answer to an added or changed card: the card as stored.
 */
public class PaymentInstrumentResponse {
    private WalletCard paymentInstrument;

    public WalletCard getPaymentInstrument() {
        return paymentInstrument;
    }
}
