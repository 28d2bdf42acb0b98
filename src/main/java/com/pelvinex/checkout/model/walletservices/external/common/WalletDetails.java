package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * Details of the wallet shown while an enrollment is pending.
 */
public class WalletDetails {
    private String id;

    public String getId() {
        return id;
    }
}
