/*
 * Holds the data for changing a stored card: the intent, the card changes, and the billing
 * address, which can be given as a stored address id, a new address, or both. The class sets no
 * rule on which of the two address fields wins.
 */
package com.pelvinex.checkout.request.walletservice;

import com.pelvinex.checkout.model.walletservices.external.common.AddressInfo;
import com.pelvinex.checkout.model.walletservices.external.common.CardUpdate;

/**
 * Changes a stored card and its billing address.
 */
public class PaymentInstrumentUpdateRequest {
    private String intentId;
    private CardUpdate paymentInstrument;
    private String billingAddressId;
    private AddressInfo newBillingAddress;

    public void setPaymentInstrument(CardUpdate paymentInstrument) {
        this.paymentInstrument = paymentInstrument;
    }

    public void setBillingAddressId(String billingAddressId) {
        this.billingAddressId = billingAddressId;
    }

    public void setNewBillingAddress(AddressInfo newBillingAddress) {
        this.newBillingAddress = newBillingAddress;
    }

    public void setIntentId(String intentId) {
        this.intentId = intentId;
    }
}
