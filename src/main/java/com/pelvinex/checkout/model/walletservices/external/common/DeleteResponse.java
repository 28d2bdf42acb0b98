package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * The wallet service's answer to a delete.
 */
public class DeleteResponse {
    private boolean deleted;

    public boolean isDeleted() {
        return deleted;
    }
}
