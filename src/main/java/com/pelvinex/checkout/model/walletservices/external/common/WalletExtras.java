package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * Extra data of the wallet shown while an enrollment is pending.
 */
public class WalletExtras {
    private String id;

    public String getId() {
        return id;
    }
}
