package com.pelvinex.internal;

import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;

/**
 * The address service's correction of an entered address, with the fields it changed.
 */
public class SuggestedAddress extends WalletAddress {
    private String[] changedFields = new String[0];

    public String[] getChangedFields() {
        return changedFields;
    }
}
