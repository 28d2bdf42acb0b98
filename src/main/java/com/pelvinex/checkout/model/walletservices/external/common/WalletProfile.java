package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * The user's wallet profile.
 */
public class WalletProfile {
    private String id;

    public String getId() {
        return id;
    }
}
