/*
 * Holds the data for adding a card to a wallet: the intent it belongs to, the new card, and the id
 * of a stored billing address. It has setters only, so nothing in this class reads the fields
 * back.
 */
package com.pelvinex.checkout.request.walletservice;

import com.pelvinex.checkout.model.walletservices.external.common.NewCard;

/**
 * Adds a card to the wallet with its billing address.
 */
public class PaymentInstrumentCreateRequest {
    private String intentId;
    private NewCard paymentInstrument;
    private String billingAddressId;

    public void setPaymentInstrument(NewCard paymentInstrument) {
        this.paymentInstrument = paymentInstrument;
    }

    public void setBillingAddressId(String billingAddressId) {
        this.billingAddressId = billingAddressId;
    }

    public void setIntentId(String intentId) {
        this.intentId = intentId;
    }
}
