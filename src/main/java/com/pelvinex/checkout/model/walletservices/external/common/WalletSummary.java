package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * A summary of the user's wallet.
 */
public class WalletSummary {
    private String id;

    public String getId() {
        return id;
    }
}
