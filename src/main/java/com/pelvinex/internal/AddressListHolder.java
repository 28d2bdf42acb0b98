package com.pelvinex.internal;

import com.pelvinex.checkout.PurchaseInfo;
import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;
import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet the server returned for this checkout: the user's cards and addresses, the
 * purchase with its intent (call) id, the merchant's configuration and the payment being made.
 * SessionManager hands it out under several names.
 */
public class AddressListHolder {
    private List<WalletCard> cards = new ArrayList<>();
    private List<WalletAddress> addresses = new ArrayList<>();
    private PurchaseInfo purchaseInfo;
    private SessionConfig sessionConfig = new SessionConfig();
    private PaymentData paymentData = new PaymentData();

    public List<WalletCard> getCards() {
        return cards;
    }

    public List<WalletCard> getInstruments() {
        return cards;
    }

    public List<WalletAddress> getAddresses() {
        return addresses;
    }

    public PurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }

    public PurchaseInfo getIntent() {
        return purchaseInfo;
    }

    public SessionConfig getSessionConfig() {
        return sessionConfig;
    }

    public SessionConfig getCheckoutDetails() {
        return sessionConfig;
    }

    public PaymentData getPaymentData() {
        return paymentData;
    }

    public PaymentData getPaymentRequest() {
        return paymentData;
    }

    /** The checkout's configuration: the merchant's settings and the intent id. */
    public static class SessionConfig {
        private GlobalMerchantConfig merchantConfig = new GlobalMerchantConfig();
        private String intentId;

        public GlobalMerchantConfig getMerchantConfig() {
            return merchantConfig;
        }

        public String getIntentId() {
            return intentId;
        }
    }

    /** The payment being made: the card chosen for it. */
    public static class PaymentData {
        private WalletCard paymentInstrument;

        public void setPaymentInstrument(WalletCard paymentInstrument) {
            this.paymentInstrument = paymentInstrument;
        }
    }
}
