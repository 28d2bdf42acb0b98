package com.pelvinex.checkout.response.walletservice;

import com.pelvinex.checkout.model.walletservices.external.common.Card;

/**
 * The wallet service's answer to the confirmed checkout: the encrypted payment data and its key,
 * and the visible parts of the chosen card and shipping address.
 */
public class IntentUpdateResponse {
    private String encPaymentData;
    private String encKey;
    private PartialPaymentInstrument partialPaymentInstrument;
    private PartialShippingAddress partialShippingAddress;

    public String getEncPaymentData() {
        return encPaymentData;
    }

    public String getEncKey() {
        return encKey;
    }

    public PartialPaymentInstrument getPartialPaymentInstrument() {
        return partialPaymentInstrument;
    }

    public PartialShippingAddress getPartialShippingAddress() {
        return partialShippingAddress;
    }

    /** The chosen card's last four digits and its card. */
    public static class PartialPaymentInstrument {
        private String lastFourDigits;
        private Card card;

        public String getLastFourDigits() {
            return lastFourDigits;
        }

        public Card getCard() {
            return card;
        }
    }

    /** The country and postal code of the shipping address. */
    public static class PartialShippingAddress {
        private String countryCode;
        private String postalCode;

        public String getCountryCode() {
            return countryCode;
        }

        public String getPostalCode() {
            return postalCode;
        }
    }
}
