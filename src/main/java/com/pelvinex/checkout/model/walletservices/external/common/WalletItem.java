package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * An entry of the wallet the user moves between.
 */
public class WalletItem {
    private String id;

    public String getId() {
        return id;
    }
}
