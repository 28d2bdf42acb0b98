package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * The user's wallet account.
 */
public class WalletAccount {
    private String id;

    public String getId() {
        return id;
    }
}
